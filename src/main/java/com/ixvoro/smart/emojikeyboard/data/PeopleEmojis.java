/*
 * Holds the face, hand and person emoji for one page, built once from a space-separated string at
 * class load.
 */
package com.ixvoro.smart.emojikeyboard.data;

public class PeopleEmojis {

    public static final EmojiCategory[] DATA = EmojiCategory.of(
            "😀 😃 😄 😁 😆 😅 😂 🤣 😊 😇 🙂 🙃 😉 😌 😍 🥰 😘 😗 😙 😚 😋 😛 😝 😜 🤪 🤨 🧐 🤓 😎 🤩 🥳 😏 😒 😞 😔 😟 😕 🙁 😣 😖 😫 😩 🥺 😢 😭 😤 😠 😡 🤯 😳 😱 😨 😰 😥 😓 🤗 🤔 🤭 🤫 🤥 😶 😐 😑 😬 🙄 😯 😦 😧 😮 😲 🥱 😴 🤤 😪 😵 🤐 🥴 🤢 🤮 🤧 😷 🤒 🤕 👋 👍 👎 👏 🙌 🙏 💪 👶 👦 👧 👨 👩 👴 👵");
}
