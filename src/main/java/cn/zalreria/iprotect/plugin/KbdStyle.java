/*
 * Holds the settings for one keyboard: title, colour, layout and theme codes, masking, input
 * rules, length limits, behaviour flags and landscape scaling ratios. The static short constants
 * name the values that the numeric settings can take. The copy constructor copies every instance
 * field, so a caller can take a default or shared style, copy it and change the copy without
 * touching the source.
 */
package cn.zalreria.iprotect.plugin;

public class KbdStyle {

    public static final float SCALE_FACTOR = 4.0f;
    public static final short KEY_STATE_OFF    = 0;
    public static final short KEY_STATE_ON     = 1;
    public static final short KEY_STATE_LOCKED = 2;

    public static final short ACTION_NONE    = 0;
    public static final short ACTION_TOP     = 1;
    public static final short ACTION_MIDDLE  = 2;
    public static final short ACTION_BOTTOM  = 3;

    public static final short ALIGN_LEFT     = 0;
    public static final short ALIGN_RIGHT    = 1;

    public static final short SIZE_SMALL     = 0;
    public static final short SIZE_MEDIUM    = 1;
    public static final short SIZE_LARGE     = 2;
    public static final short SIZE_XLARGE    = 4;

    public static final short TEXT_NORMAL    = 0;
    public static final short TEXT_BOLD      = 1;
    public static final short TEXT_ITALIC    = 2;
    public static final short TEXT_UNDERLINE = 3;
    public static final short TEXT_STRIKE    = 4;

    public static final short SHIFT_NONE     = 0;
    public static final short SHIFT_SINGLE   = 1;
    public static final short SHIFT_LOCK     = 2;

    public static final short PAD_NONE       = 0;
    public static final short PAD_SMALL      = 1;
    public static final short PAD_LARGE      = 2;

    public static final short ORIENT_PORTRAIT  = 0;
    public static final short ORIENT_LANDSCAPE = 1;

    public String title = "CC-iProtect plugin";
    /**
     * ARGB value with alpha 0xFF, so the default background is opaque black.
     */
    public int backgroundColor = 0xFF000000;
    public short layout = 0;
    public short style = 0;
    public short theme = 0;
    public short shape = 0;
    /**
     * Character shown in place of each typed character while showText is false.
     */
    public char maskChar = '*';
    /**
     * Pattern that entered content must match; the default uses the printable-character class with
     * "+", so it needs at least one character.
     */
    public String allowedPattern = "[:print:]+";
    /**
     * The defaults accept 6 to 12 characters; keep minLength no greater than maxLength.
     */
    public short maxLength = 12;
    public short minLength = 6;
    public boolean vibrate = true;
    public boolean showText = false;
    public boolean hidden = false;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean shuffle = true;
    public boolean extraOption = false;
    /**
     * 是否使用透镜（横屏时按下面两个比例缩小键盘）
     */
    public boolean zoomOut = false;
    /**
     * About two thirds; with zoomOut on, a 90 px key would be drawn at about 60 px.
     */
    public float keyHeightRatio = 0.6666667f;
    public float rowHeightRatio = 0.6666667f;
    public short mode = 0;
    public short category = 0;
    public short level = 0;

    public KbdStyle() {
    }

    /**
     * Copies each of the 23 instance fields one by one; a field added to the class must also be
     * added here or copies will keep its default. Strings are shared by reference, and a null
     * argument throws NullPointerException.
     */
    public KbdStyle(KbdStyle value) {
        this.title = value.title;
        this.backgroundColor = value.backgroundColor;
        this.layout = value.layout;
        this.style = value.style;
        this.theme = value.theme;
        this.shape = value.shape;
        this.maskChar = value.maskChar;
        this.allowedPattern = value.allowedPattern;
        this.maxLength = value.maxLength;
        this.minLength = value.minLength;
        this.vibrate = value.vibrate;
        this.showText = value.showText;
        this.hidden = value.hidden;
        this.enabled = value.enabled;
        this.visible = value.visible;
        this.shuffle = value.shuffle;
        this.extraOption = value.extraOption;
        this.zoomOut = value.zoomOut;
        this.keyHeightRatio = value.keyHeightRatio;
        this.rowHeightRatio = value.rowHeightRatio;
        this.mode = value.mode;
        this.category = value.category;
        this.level = value.level;
    }
}
