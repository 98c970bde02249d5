/*
 * Holds the style settings for a karaoke lyric view and turns them into ready-made TextPaint
 * objects. There is a fill paint for normal lines, one for the lit (sung) part and one for the
 * unlit part, plus a stroke paint for each of those three. Values come either from XML attributes
 * through the Context constructor or from Builder through the package-private constructor. Both
 * paths correct lineNumber and lineRate, then build all six paints only after the shadow fields
 * are set, because buildTextPaint reads them. Later setters store a value and, for most settings,
 * push it into the matching paints, so drawing code should fetch paints through the getters.
 */
package com.lordaren.ktv.lyric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Keep;
import androidx.annotation.StyleableRes;
import androidx.core.content.res.ResourcesCompat;

import com.lordaren.ktv.buildaar.R;

/**
 * 通过该类管理歌词属性。
 */
@Keep
public final class LyricParam {

    /**
     * Same value that getDefaultLyricUpdateTime returns as the flushTime default for the XML
     * constructor.
     */
    public static final int DEFAULT_LYRIC_UPDATE_TIME = 64;
    /**
     * Values held in layoutMode; the XML constructor picks LAYOUT_MODE_LINES when the attribute is
     * absent, while Builder leaves layoutMode at 0 unless setLayoutMode is called.
     */
    public static final int LAYOUT_MODE_KTV = 1;
    public static final int LAYOUT_MODE_LINES = 2;

    /**
     * Read by buildTextPaint at the moment each paint is built, so changing it after construction
     * does not add or remove shadows on paints that already exist.
     */
    public boolean isShadow = false;
    private int textSize;
    private int textColor;
    private Typeface textFont;
    /**
     * Both constructors replace this starting paint with one from buildTextPaint, which does not
     * set fake bold text.
     */
    private TextPaint textPainter = obtainPaint(false);
    private int lyricBackgroundColor;
    private int lightTextColor;
    private Typeface lightTextFont;
    private TextPaint lightSelectPainter = obtainPaint(true);
    private int lightUnselectTextColor;
    private TextPaint lightUnSelectPainter = obtainPaint(true);
    /**
     * Kept above zero: in both constructors a value of zero or less becomes 0.9.
     */
    private float lineRate;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor;
    private int shadowRadius;
    private int layoutMode;
    private int retainNumber;
    /**
     * Outline paint for the lit text; it is built with lightTextSize and lightTextFont but uses
     * its own color and width.
     */
    private TextPaint mStrokePaint = obtainPaint(true); // 描边画笔
    private int mStrokeColor; // 描边颜色
    private int mStrokeWidth; // 描边宽度
    /**
     * The XML constructor sets 64 when flushTime is absent; Builder leaves it 0 unless
     * setUpdateTime is called.
     */
    public int updateTime;  // 刷新频率

    /**
     * Number of lines; in both constructors zero or less becomes 2, but setLineNumber stores any
     * value as given.
     */
    private int lineNumber;

    /**
     * Outline paint for normal text, built from textSize and textFont so it matches textPainter's
     * glyphs.
     */
    private TextPaint textStrokePaint = obtainPaint(true);
    private int textStrokeColor;
    private int textStrokeWidth;

    /**
     * In the XML path this copies lightTextSize; only Builder or setLightUnSelectTextSize can give
     * it a different value.
     */
    private int lightUnSelectTextSize;
    private int lightTextSize;
    /**
     * Outline paint for the unlit part; its size and font are changed together with
     * lightUnSelectPainter by the unlit setters.
     */
    private TextPaint lightUnselectTextStrokePainter = obtainPaint(true);
    private int lightUnselectTextStrokeColor;
    private int lightUnselectTextStrokeWidth;
    private Typeface lightUnSelectTextFont;
    // 歌词行间距
    private int lineMargin = 0;

    /**
     * Scratch buffer reused by getTextHeight(TextPaint); that method is synchronized so two
     * measurements cannot overwrite each other's values in it.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();


    /**
     * The XML constructor sets this to 3 dp in pixels; the Builder path takes whatever value was
     * set, 0 by default.
     */
    private int lightClipOffsetX; // 主唱渐变填色偏移量

    /**
     * Supplies the flushTime default of 64 to the XML constructor.
     */
    private int getDefaultLyricUpdateTime() {
        return 64;
    }

    /**
     * 使用建造者模式创建{@link LyricParam}以配置歌词。
     *
     * @see Builder
     */
    public static class Builder {

        /**
         * Every Builder field starts at the Java default (0, null or false), mLineMargin included,
         * so any field left unset reaches LyricParam as that value; only lineNumber and lineRate
         * are corrected afterwards.
         */
        private int mTextSize;
        private int mTextColor;
        private Typeface mTextFont;
        private int mLyricBackgroundColor;
        private int mLightTextColor;
        private int mLightTextSize;
        private Typeface mLightTextFont;
        private float mLineRate;
        public boolean mIsShadow = false;
        private int mShadowDx;
        private int mShadowDy;
        private int mShadowColor;
        private int mShadowRadius;
        private int mLayoutMode;
        private int mRetainNumber;
        private int mStrokeColor;
        private int mStrokeWidth;
        public int mUpdateTime;
        private int mLineNumber;

        private int mTextStrokeWidth;
        private int mTextStrokeColor;
        private int mLightUnSelectTextSize;
        private Typeface mLightUnSelectTextFont;
        private int mLightUnselectTextStrokeColor;
        private int mLightUnselectTextStrokeWidth;
        private int mLightUnselectTextColor;
        private int mLightClipOffsetX; // 主唱渐变填色偏移量
        // 歌词行间距
        private int mLineMargin = 0;

        /**
         * Each setter only stores its value and returns this for chaining; nothing is checked
         * until build.
         */
        public Builder setIsShadow(boolean value) {
            mIsShadow = value;
            return this;
        }

        public Builder setLayoutMode(int value) {
            mLayoutMode = value;
            return this;
        }
        public Builder setLightClipOffsetX(int value) {
            mLightClipOffsetX = value;
            return this;
        }
        public Builder setLightTextColor(int value) {
            mLightTextColor = value;
            return this;
        }

        public Builder setLightTextFont(Typeface value) {
            mLightTextFont = value;
            return this;
        }

        public Builder setLightTextSize(int value) {
            mLightTextSize = value;
            return this;
        }

        public Builder setLightUnSelectTextFont(Typeface value) {
            mLightUnSelectTextFont = value;
            return this;
        }

        public Builder setLightUnSelectTextSize(int value) {
            mLightUnSelectTextSize = value;
            return this;
        }

        public Builder setLightUnselectTextColor(int value) {
            mLightUnselectTextColor = value;
            return this;
        }

        public Builder setLightUnselectTextStrokeColor(int value) {
            mLightUnselectTextStrokeColor = value;
            return this;
        }

        public Builder setLightUnselectTextStrokeWidth(int value) {
            mLightUnselectTextStrokeWidth = value;
            return this;
        }

        public Builder setLineMargin(int value) {
            mLineMargin = value;
            return this;
        }

        public Builder setLineNumber(int value) {
            mLineNumber = value;
            return this;
        }

        public Builder setLineRate(float value) {
            mLineRate = value;
            return this;
        }

        public Builder setLyricBackgroundColor(int value) {
            mLyricBackgroundColor = value;
            return this;
        }

        public Builder setRetainNumber(int value) {
            mRetainNumber = value;
            return this;
        }

        public Builder setShadowColor(int value) {
            mShadowColor = value;
            return this;
        }

        public Builder setShadowDx(int value) {
            mShadowDx = value;
            return this;
        }

        public Builder setShadowDy(int value) {
            mShadowDy = value;
            return this;
        }

        public Builder setShadowRadius(int value) {
            mShadowRadius = value;
            return this;
        }

        public Builder setStrokeColor(int value) {
            mStrokeColor = value;
            return this;
        }

        public Builder setStrokeWidth(int value) {
            mStrokeWidth = value;
            return this;
        }

        public Builder setTextColor(int value) {
            mTextColor = value;
            return this;
        }

        public Builder setTextFont(Typeface value) {
            mTextFont = value;
            return this;
        }

        public Builder setTextSize(int value) {
            mTextSize = value;
            return this;
        }

        public Builder setTextStrokeColor(int value) {
            mTextStrokeColor = value;
            return this;
        }

        public Builder setTextStrokeWidth(int value) {
            mTextStrokeWidth = value;
            return this;
        }

        public Builder setUpdateTime(int value) {
            mUpdateTime = value;
            return this;
        }


        public Builder() {
        }

        /**
         * Each call constructs a new LyricParam with its own freshly built paints, so one Builder
         * can produce several independent instances.
         */
        public LyricParam build() {
            return new LyricParam(this);
        }
    }

    /**
     * Copies every Builder field, corrects lineNumber and lineRate, then builds six paints. The
     * shadow fields must be assigned before the buildTextPaint calls, since each call reads
     * isShadow and the shadow values; moving those copies below the paint building would give
     * paints without the configured shadow.
     */
    LyricParam(LyricParam.Builder builder) {
        isShadow = builder.mIsShadow;
        layoutMode = builder.mLayoutMode;
        lightTextColor = builder.mLightTextColor;
        lightClipOffsetX = builder.mLightClipOffsetX;
        lyricBackgroundColor = builder.mLyricBackgroundColor;
        lightTextFont = builder.mLightTextFont;
        lightUnselectTextColor = builder.mLightUnselectTextColor;
        lightUnSelectTextSize = builder.mLightUnSelectTextSize;
        updateTime = builder.mUpdateTime;
        textStrokeWidth = builder.mTextStrokeWidth;
        textStrokeColor = builder.mTextStrokeColor;
        textSize = builder.mTextSize;
        textFont = builder.mTextFont;
        textColor = builder.mTextColor;
        shadowRadius = builder.mShadowRadius;
        shadowDy = builder.mShadowDy;
        shadowDx = builder.mShadowDx;
        shadowColor = builder.mShadowColor;
        retainNumber = builder.mRetainNumber;
        mStrokeWidth = builder.mStrokeWidth;
        mStrokeColor = builder.mStrokeColor;
        lineRate = builder.mLineRate;
        lineNumber = builder.mLineNumber;
        lightUnSelectTextFont = builder.mLightUnSelectTextFont;
        lineMargin = builder.mLineMargin;
        lightUnselectTextStrokeWidth = builder.mLightUnselectTextStrokeWidth;
        lightUnselectTextStrokeColor = builder.mLightUnselectTextStrokeColor;
        lightTextSize = builder.mLightTextSize;

        // With a fresh Builder mLineNumber is 0, so this yields 2 lines.
        if (this.lineNumber <= 0) {
            this.lineNumber = 2;
        }
        // An unset mLineRate of 0.0f becomes 0.9f here.
        if (this.lineRate <= 0) {
            this.lineRate = 0.9f;
        }
        textPainter = buildTextPaint(textSize, textColor, textFont, true);
        // 主唱颜色设定
        lightSelectPainter = buildTextPaint(lightTextSize, lightTextColor, lightTextFont, true);

        // 描边颜色
        mStrokePaint = buildTextPaint(lightTextSize, mStrokeColor, lightTextFont, true);
        // Turns a fill paint into an outline paint of mStrokeWidth; it keeps the lit size and font
        // from buildTextPaint.
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);

        // Uses textSize and textFont so the normal outline matches the normal fill glyphs.
        textStrokePaint = buildTextPaint(textSize, textStrokeColor, textFont, true);
        textStrokePaint.setStrokeWidth(textStrokeWidth);
        textStrokePaint.setStyle(Paint.Style.STROKE);

        // 未点亮部分颜色
        lightUnSelectPainter = buildTextPaint(lightUnSelectTextSize, lightUnselectTextColor, lightUnSelectTextFont, true);
        // Unlit outline shares the unlit size and font, then switches to STROKE with its own
        // width.
        lightUnselectTextStrokePainter = buildTextPaint(lightUnSelectTextSize, lightUnselectTextStrokeColor, lightUnSelectTextFont, true);
        lightUnselectTextStrokePainter.setStrokeWidth(lightUnselectTextStrokeWidth);
        lightUnselectTextStrokePainter.setStyle(Paint.Style.STROKE);
    }

    /**
     * Makes a new anti-aliased paint at the given pixel size and color; a null typeface leaves the
     * paint's default font. A shadow layer is added only when both the flag argument and isShadow
     * are true, so isShadow and the shadow fields must be set before calling. Example: isShadow
     * true with the XML defaults gives setShadowLayer(1, 2, 4, shadowColor).
     */
    private TextPaint buildTextPaint(int lyricViewTextSize, int lyricViewTextColor, Typeface typeface, boolean needShadowIfShadowTrue) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(lyricViewTextSize);
        textPaint.setColor(lyricViewTextColor);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        if (needShadowIfShadowTrue) {
            if (isShadow) {
                textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        }

        return textPaint;
    }

    /**
     * Reads the LyricViewAttr styleable, taking a default for each missing attribute, recycles the
     * TypedArray, then runs the same correction and paint-building steps as the Builder
     * constructor.
     */
    public LyricParam(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LyricViewAttr);

        // 设置歌词字体和颜色
        textSize = typedArray.getDimensionPixelSize(R.styleable.LyricViewAttr_textSize, 60);
        textColor = typedArray.getColor(R.styleable.LyricViewAttr_textColor, Color.RED);
        textFont = getFont(context, typedArray, R.styleable.LyricViewAttr_textFont);
        lyricBackgroundColor = typedArray.getColor(R.styleable.LyricViewAttr_lyricBackgroundColor, Color.TRANSPARENT);

        // 设置主唱点亮颜色字体大小
        lightTextColor = typedArray.getColor(R.styleable.LyricViewAttr_lightTextColor, Color.RED);
        // Lit size defaults to 60 px; the unlit size below is copied from it.
        lightTextSize = typedArray.getDimensionPixelSize(R.styleable.LyricViewAttr_lightTextSize, 60);
        lightTextFont = getFont(context, typedArray, R.styleable.LyricViewAttr_lightTextFont);

        // 设置未跳到部分颜色
        lightUnselectTextColor = typedArray.getColor(R.styleable.LyricViewAttr_lightUnselectTextColor, Integer.MAX_VALUE);
        // Integer.MAX_VALUE marks an absent attribute. lightUnselectTextColor is tried first, then
        // lightTextColorUnSelect, then Color.GRAY; for example, if only lightTextColorUnSelect is
        // set, its color is used.
        if (lightUnselectTextColor == Integer.MAX_VALUE) {
            lightUnselectTextColor = typedArray.getColor(R.styleable.LyricViewAttr_lightTextColorUnSelect, Integer.MAX_VALUE);
        }
        if (lightUnselectTextColor == Integer.MAX_VALUE) {
            lightUnselectTextColor = Color.GRAY;
        }

        // No attribute sets the unlit size, so the unlit paints start at the lit size.
        lightUnSelectTextSize = lightTextSize;
        lightUnSelectTextFont = getFont(context, typedArray, R.styleable.LyricViewAttr_lightUnselectTextFont);

        // 设置行间距
        lineMargin = typedArray.getDimensionPixelOffset(R.styleable.LyricViewAttr_lineMargin, 10);
        lineRate = typedArray.getFloat(R.styleable.LyricViewAttr_lineRate, 0.90f);

        // 设置歌词阴影
        isShadow = typedArray.getBoolean(R.styleable.LyricViewAttr_shadowEnable, false);
        // Shadow offsets and radius are read as pixel dimensions; the defaults 2, 4 and 1 are used
        // as pixels, not dp.
        shadowDx = typedArray.getDimensionPixelSize(R.styleable.LyricViewAttr_shadowDx, 2);
        shadowDy = typedArray.getDimensionPixelSize(R.styleable.LyricViewAttr_shadowDy, 4);
        shadowColor = typedArray.getColor(R.styleable.LyricViewAttr_shadowColor, 0x5f000000);
        shadowRadius = typedArray.getDimensionPixelOffset(R.styleable.LyricViewAttr_shadowRadius, 1);

        // 设置预览模式
        layoutMode = typedArray.getInt(R.styleable.LyricViewAttr_layoutMode, LyricParam.LAYOUT_MODE_LINES);
        retainNumber = typedArray.getInt(R.styleable.LyricViewAttr_retainNumber, 0);
        // Defaults to 2; a value of zero or less set in XML is corrected after the reads.
        lineNumber = typedArray.getInt(R.styleable.LyricViewAttr_lineNumber, 2);

        // 设置描边颜色
        mStrokeColor = typedArray.getColor(R.styleable.LyricViewAttr_strokeColor, Color.WHITE);
        // Stroke widths are read with getInt as plain numbers, not scaled dimensions; the lit
        // outline defaults to 10.
        mStrokeWidth = typedArray.getInt(R.styleable.LyricViewAttr_strokeW, 10);

        // 未点亮的描边颜色
        lightUnselectTextStrokeWidth =  typedArray.getInt(R.styleable.LyricViewAttr_lightUnselectTextStrokeWidth, 10);
        lightUnselectTextStrokeColor =  typedArray.getInt(R.styleable.LyricViewAttr_lightUnselectTextStrokeColor, -1);
        // 歌曲描边颜色
        textStrokeWidth =  typedArray.getInt(R.styleable.LyricViewAttr_textStrokeWidth, 0);
        textStrokeColor =  typedArray.getInt(R.styleable.LyricViewAttr_textStrokeColor, -1);

        // 设置刷新速率
        updateTime = typedArray.getInt(R.styleable.LyricViewAttr_flushTime, getDefaultLyricUpdateTime());

        // Recycled only after the last read; getFont reads from this array, so every font lookup
        // has to come before this call.
        typedArray.recycle();

        // 主唱左偏移
        lightClipOffsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f,
                context.getResources().getDisplayMetrics());

        // Applied after the reads because the lineNumber and lineRate attributes can hold zero or
        // negative values.
        if (this.lineNumber <= 0) {
            this.lineNumber = 2;
        }
        if (this.lineRate <= 0) {
            this.lineRate = 0.9f;
        }
        // Paints are built last so the shadow settings read above are already in place when
        // buildTextPaint checks them.
        textPainter = buildTextPaint(textSize, textColor, textFont, true);
        // 主唱颜色设定
        lightSelectPainter = buildTextPaint(lightTextSize, lightTextColor, lightTextFont, true);
        // 描边颜色
        mStrokePaint =  buildTextPaint(lightTextSize, mStrokeColor, lightTextFont, true);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);

        textStrokePaint = buildTextPaint(textSize, textStrokeColor, textFont, true);
        textStrokePaint.setStrokeWidth(textStrokeWidth);
        textStrokePaint.setStyle(Paint.Style.STROKE);

        // 未点亮部分颜色
        lightUnSelectPainter = buildTextPaint(lightUnSelectTextSize, lightUnselectTextColor, lightUnSelectTextFont, true);
        lightUnselectTextStrokePainter = buildTextPaint(lightUnSelectTextSize, lightUnselectTextStrokeColor, lightUnSelectTextFont, true);
        lightUnselectTextStrokePainter.setStrokeWidth(lightUnselectTextStrokeWidth);
        lightUnselectTextStrokePainter.setStyle(Paint.Style.STROKE);
    }

    /**
     * getResourceId gives -1 when the attribute is missing, and any id of zero or less yields
     * null, which buildTextPaint treats as keeping the default typeface. Otherwise the font
     * resource is loaded through ResourcesCompat.
     */
    private Typeface getFont(Context context, TypedArray typedArray, @StyleableRes int attr) {
        int fontId = typedArray.getResourceId(attr, -1);
        if (fontId <= 0) return null;
        return ResourcesCompat.getFont(context, fontId);
    }

    /**
     * Fills the shared fontMetrics and returns the top-to-bottom distance rounded to the nearest
     * integer: top -55.6 and bottom 14.2 give 69.8 + 0.5 = 70.3, cast to 70. It is synchronized
     * because fontMetrics is shared between calls.
     */
    private synchronized int getTextHeight(TextPaint paint) {
        paint.getFontMetrics(fontMetrics);
        return (int) (Math.abs(fontMetrics.bottom - fontMetrics.top) + 0.5f);
    }

    /**
     * Returns a new anti-aliased paint with optional fake bold; it is used only for the field
     * initializers that the constructors then replace.
     */
    private TextPaint obtainPaint(boolean isFakeBoldText) {
        final TextPaint TextPaint = new TextPaint();
        TextPaint.setAntiAlias(true);
        TextPaint.setFakeBoldText(isFakeBoldText);
        return TextPaint;
    }

    /*************************************
     *******   外部配置 ****************
     *************************************/

    /**
     * 获取歌词行高度，用于布局
     *
     * @return 行高度
     */
    public int getTextHeight() {
        // Line height is the taller of the lit and normal paints; for example, lit text measuring
        // 70 and normal text measuring 56 gives 70. The unlit and outline paints are not measured.
        int lightSelectTextHeight = getTextHeight(lightSelectPainter);
        int normalTextHeight = getTextHeight(textPainter);
        return Math.max(lightSelectTextHeight, normalTextHeight);
    }

    public final int getLineMargin() {
        return lineMargin;
    }

    /**
     * Stores the margin as given, with no check on sign.
     */
    public void setLineMargin(int mLineMargin) {
        this.lineMargin = mLineMargin;
    }

    public final int getLayoutMode() {
        return this.layoutMode;
    }

    public int getLightClipOffsetX() {
        return lightClipOffsetX;
    }

    public TextPaint getLightSelectPainter() {
        return lightSelectPainter;
    }

    public int getLightTextColor() {
        return lightTextColor;
    }

    /**
     * 设置主唱字体颜色
     */
    public void setLightTextColor(int lightTextColor) {
        // Pushes the color into the lit fill paint only; the lit outline keeps mStrokeColor.
        this.lightTextColor = lightTextColor;
        if (this.lightSelectPainter == null) {
            return;
        }
        this.lightSelectPainter.setColor(lightTextColor);
    }

    public Typeface getLightTextFont() {
        return lightTextFont;
    }

    /**
     * 设置主唱字体类型
     */
    public void setLightTextFont(Typeface lightTextFont) {
        // A null font is ignored, so the previous font stays in both the field and the paint.
        if (lightTextFont == null) {
            return;
        }
        this.lightTextFont = lightTextFont;
        if (this.lightSelectPainter == null) {
            return;
        }
        this.lightSelectPainter.setTypeface(lightTextFont);
    }

    public int getLightTextSize() {
        return lightTextSize;
    }

    /**
     * 设置主唱字体大小
     */
    public void setLightTextSize(int lightTextSize) {
        // The lit fill and lit outline are resized together so the outline stays the size of the
        // fill; lightUnSelectTextSize is not touched and must be set separately.
        this.lightTextSize = lightTextSize;
        if (this.lightSelectPainter != null) {
            this.lightSelectPainter.setTextSize(lightTextSize);
        }
        if (this.mStrokePaint != null) {
            this.mStrokePaint.setTextSize(lightTextSize);
        }
    }

    public Typeface getLightUnSelectTextFont() {
        return lightUnSelectTextFont;
    }

    /**
     * 设置未跳到字体类型
     */
    public void setLightUnSelectTextFont(Typeface lightUnSelectTextFont) {
        // A null font is ignored; otherwise both unlit paints get the new font so the fill and
        // outline match.
        if (lightUnSelectTextFont == null) {
            return;
        }
        this.lightUnSelectTextFont = lightUnSelectTextFont;
        if (this.lightUnSelectPainter != null) {
            this.lightUnSelectPainter.setTypeface(lightUnSelectTextFont);
        }
        if (this.lightUnselectTextStrokePainter != null) {
            this.lightUnselectTextStrokePainter.setTypeface(lightUnSelectTextFont);
        }
    }

    public int getLightUnSelectTextSize() {
        return lightUnSelectTextSize;
    }

    /**
     * 设置未点亮字体大小
     */
    public void setLightUnSelectTextSize(int lightUnSelectTextSize) {
        // Resizes the unlit outline and unlit fill together.
        this.lightUnSelectTextSize = lightUnSelectTextSize;
        if (this.lightUnselectTextStrokePainter != null) {
            this.lightUnselectTextStrokePainter.setTextSize(this.lightUnSelectTextSize);
        }
        if (this.lightUnSelectPainter != null) {
            this.lightUnSelectPainter.setTextSize(lightUnSelectTextSize);
        }
    }

    public TextPaint getLightUnselectPainter() {
        return lightUnSelectPainter;
    }

    public int getLightUnselectTextColor() {
        return lightUnselectTextColor;
    }

    /**
     * 设置未唱字体颜色
     */
    public void setLightUnselectTextColor(int lightUnselectTextColor) {
        // Updates the unlit fill only; the unlit outline color is set through
        // setLightUnselectTextStrokeColor.
        this.lightUnselectTextColor = lightUnselectTextColor;
        if (this.lightUnSelectPainter != null) {
            this.lightUnSelectPainter.setColor(lightUnselectTextColor);
        }
    }

    public int getLightUnselectTextStrokeColor() {
        return lightUnselectTextStrokeColor;
    }

    /**
     * 设置未唱描边颜色
     */
    public void setLightUnselectTextStrokeColor(int lightUnselectTextStrokeColor) {
        // Applies the color to the unlit outline paint as well as the field.
        this.lightUnselectTextStrokeColor = lightUnselectTextStrokeColor;
        if (this.lightUnselectTextStrokePainter == null) {
            return;
        }
        this.lightUnselectTextStrokePainter.setColor(lightUnselectTextStrokeColor);
    }

    public TextPaint getLightUnselectTextStrokePainter() {
        return lightUnselectTextStrokePainter;
    }

    public int getLightUnselectTextStrokeWidth() {
        return lightUnselectTextStrokeWidth;
    }

    /**
     * 设置未唱歌词描边宽度
     */
    public void setLightUnselectTextStrokeWidth(int lightUnselectTextStrokeWidth) {
        // Applies the width to the unlit outline paint as well as the field.
        this.lightUnselectTextStrokeWidth = lightUnselectTextStrokeWidth;
        if (this.lightUnselectTextStrokePainter == null) {
            return;
        }
        this.lightUnselectTextStrokePainter.setStrokeWidth(lightUnselectTextStrokeWidth);
    }

    public final int getLineNumber() {
        return lineNumber;
    }

    /**
     * Stores any value as given; the correction from zero or less to 2 runs only in the
     * constructors.
     */
    public void setLineNumber(int mLineNumber) {
        this.lineNumber = mLineNumber;
    }

    public float getLineRate() {
        return lineRate;
    }

    public int getLyricBackgroundColor() {
        return lyricBackgroundColor;
    }

    /**
     * 设置歌词背景色
     */
    public void setLyricBackgroundColor(int lyricBackgroundColor) {
        this.lyricBackgroundColor = lyricBackgroundColor;
    }

    public final int getRetainNumber() {
        return retainNumber;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    /**
     * 设置歌词描边颜色
     */
    public void setStrokeColor(int mStrokeColor) {
        this.mStrokeColor = mStrokeColor;
    }

    public TextPaint getStrokePaint() {
        return mStrokePaint;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * 设置歌词描边宽度
     */
    public void setStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置非主唱字体颜色
     */
    public void setTextColor(int textColor) {
        // Updates the normal fill paint; textStrokePaint keeps its own color.
        this.textColor = textColor;
        if (this.textPainter == null) {
            return;
        }
        this.textPainter.setColor(textColor);
    }

    public Typeface getTextFont() {
        return textFont;
    }

    /**
     * 设置 非主唱字体类型
     */
    public void setTextFont(Typeface textFont) {
        // A null font is ignored, leaving the previous font in the field and in textPainter.
        if (textFont == null) {
            return;
        }
        this.textFont = textFont;
        if (this.textPainter == null) {
            return;
        }
        this.textPainter.setTypeface(textFont);
    }

    public TextPaint getTextPainter() {
        return textPainter;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置 非主唱歌词字体大小
     */
    public void setTextSize(int textSize) {
        // Resizes the normal fill and normal outline together so their glyphs stay the same size.
        this.textSize = textSize;
        if (this.textPainter != null) {
            this.textPainter.setTextSize(textSize);
        }
        if (this.textStrokePaint != null) {
            this.textStrokePaint.setTextSize(textSize);
        }
    }

    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    /**
     * 设置 非主唱描边颜色
     */
    public void setTextStrokeColor(int textStrokeColor) {
        this.textStrokeColor = textStrokeColor;
    }

    public TextPaint getTextStrokePaint() {
        return textStrokePaint;
    }

    public int getTextStrokeWidth() {
        return textStrokeWidth;
    }

    /**
     * 设置 非主唱描边宽度
     */
    public void setTextStrokeWidth(int textStrokeWidth) {
        this.textStrokeWidth = textStrokeWidth;
    }



}
