/*
 * Emoji table and renderer. getEmojiList lazily builds the list of codes "[表情1]" to "[表情100]" and
 * a code-to-drawable map that share one build. handlerEmojiText uses that map to overlay image
 * spans on every known code found in a string. Calls must go through getEmojiList first, as
 * handlerEmojiText does, because emojiMap is null until then.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.Emoji;
import com.bm.hellozhibo.utils.CommonTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具：表情列表（编码"[表情N]"），把文本中的表情编码显示成图片
 */
public class EmojiUtil {

    /** 表情个数：表情面板前4页各20个，第5页放其余的 */
    private static final int EMOJI_COUNT = 100;

    /**
     * Eight drawables are reused in a cycle across all 100 codes.
     */
    private static final int[] EMOJI_IMAGES = {
            R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4,
            R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8,
    };

    /**
     * Matches a bracket pair with no brackets inside. In "a[表情3]b" it finds "[表情3]"; in "[[x]" it
     * finds "[x]".
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Both collections are null until the first getEmojiList call and are then never rebuilt.
     */
    private static List<Emoji> emojiList;
    private static Map<String, Integer> emojiMap;

    private EmojiUtil() {
    }

    /**
     * synchronized so concurrent first calls cannot both build the list and map.
     */
    public static synchronized List<Emoji> getEmojiList() {
        if (emojiList == null) {
            emojiList = new ArrayList<>();
            emojiMap = new HashMap<>();
            for (int i = 0; i < EMOJI_COUNT; i++) {
                Emoji emoji = new Emoji();
                emoji.setContent("[表情" + (i + 1) + "]");
                // Index i takes image i % 8, so "[表情9]" (i = 8) reuses emoji_1.
                emoji.setImageUri(EMOJI_IMAGES[i % EMOJI_IMAGES.length]);
                emojiList.add(emoji);
                emojiMap.put(emoji.getContent(), emoji.getImageUri());
            }
        }
        return emojiList;
    }

    /**
     * 把文本中的表情编码换成表情图片，不认识的编码保持原文
     */
    public static SpannableStringBuilder handlerEmojiText(String text, Context context) throws IOException {
        // Called for its side effect of making sure emojiMap is built.
        getEmojiList();
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int size = CommonTools.dip2px(context, 20);
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            Integer res = emojiMap.get(matcher.group());
            // Bracketed text that is not a known code, such as "[hello]", stays as plain text.
            if (res == null) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(res);
            drawable.setBounds(0, 0, size, size);
            // The span covers exactly the code's characters, so the underlying text is unchanged
            // and only its drawing is replaced by a 20dp image.
            sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
