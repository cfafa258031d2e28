/*
 * Holds the emoji of everyday objects for one page, parsed once at class load.
 */
package com.ixvoro.smart.emojikeyboard.data;

public class ObjectEmojis {

    public static final EmojiCategory[] DATA = EmojiCategory.of(
            "⌚ 📱 💻 ⌨️ 🖥️ 🖨️ 🖱️ 💽 💾 💿 📀 📷 📹 🎥 📞 ☎️ 📺 📻 🎙️ ⏰ ⌛ 📡 🔋 🔌 💡 🔦 🕯️ 💸 💵 💰 💳 💎 🔧 🔨 🔩 ⚙️ 🔫 💣 🔪 🛡️ 🔮 💊 💉 🔬 🔭 🧹 🧺 🧻 🚿 🛁 🔑 🗝️ 🚪 🛋️ 🛏️ 🎁 🎈 🎉 🎊 ✉️ 📦 📜 📄 📅 📌 📎 ✂️ 🖊️ ✏️ 🔍 🔒 🔓");
}
