/*
 * Holds the heart, sign, symbol and arrow emoji for one page, parsed with the same space-separated
 * rule as the other emoji lists.
 */
package com.ixvoro.smart.emojikeyboard.emoji;

import com.ixvoro.smart.emojikeyboard.data.EmojiCategory;

public class PunctuationEmojis {

    public static final EmojiCategory[] DATA = EmojiCategory.of(
            "❤️ 🧡 💛 💚 💙 💜 🖤 💔 ❣️ 💕 💞 💓 💗 💖 💘 💝 ☮️ ✝️ ☪️ ☯️ ♈ ♉ ♊ ♋ ♌ ♍ ♎ ♏ ♐ ♑ ♒ ♓ ⛎ ✅ ☑️ ✔️ ❌ ❎ ➕ ➖ ➗ ✖️ ➰ ➿ 〽️ ✳️ ✴️ ❇️ ‼️ ⁉️ ❓ ❔ ❕ ❗ 〰️ ©️ ®️ ™️ 0️⃣ 1️⃣ 2️⃣ 3️⃣ 4️⃣ 5️⃣ 6️⃣ 7️⃣ 8️⃣ 9️⃣ 🔟 ℹ️ 🆗 🆘 🆒 🆕 🆙 ⬆️ ➡️ ⬇️ ⬅️ ↔️ 🔄");
}
