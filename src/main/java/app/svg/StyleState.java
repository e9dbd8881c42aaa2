/*
 * Holds the style properties of one SVG element as public fields, with a 64-bit mask recording
 * which were set explicitly. createDefault builds the baseline state, with every mask bit on and
 * each property at its default value. clone returns a copy whose dash array is a separate array;
 * every other object field stays shared with the source.
 */
package app.svg;

import java.util.List;

/**
 * Style properties of an SVG element.
 */
public final class StyleState implements Cloneable {

    /**
     * The bit layout is not defined in this class; createDefault turns on all 64 bits.
     */
    public long        specifiedMask = 0L;       // bitmask for marking which properties were set explicitly

    public PaintValue     fill;
    public Float          fillOpacity;
    public int            fillRule;
    public PaintValue     stroke;
    public Float          strokeOpacity;
    public LengthValue    strokeWidth;
    public int            strokeLineCap;
    public int            strokeLineJoin;
    public Float          strokeMiterLimit;
    public LengthValue[]  strokeDashArray;
    public LengthValue    strokeDashOffset;
    public Float          opacity;
    public ColorValue     color;

    public List           fontFamilies;
    public LengthValue    fontSize;
    public Integer        fontWeight;
    public int            fontStyle;
    public int            textDecoration;
    public int            direction;

    public FontSpec       font;

    public int            fontStretch;

    public int            clipRule;
    public Boolean        display;

    public String         fontName;
    public int            textAnchor;
    public String         clipPathRef;
    public String         maskRef;
    public Boolean        visible;
    public Boolean        renderable;
    public PaintValue     stopColor;
    public Float          stopOpacity;
    public String         markerStartRef;
    public int            vectorEffect;
    public String         markerEndRef;

    public PaintValue     floodColor;
    public Float          floodOpacity;
    public PaintValue     lightingColor;
    public Float          clipOpacity;

    /**
     * Declares CloneNotSupportedException, but Object.clone succeeds here because the class
     * implements Cloneable.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so PaintValue, LengthValue and list references
        // point at the same objects as the source.
        StyleState r = (StyleState) super.clone();
        if (this.strokeDashArray != null) {
            // Copying the array means replacing an entry in the clone's dash array leaves the
            // original's array unchanged; the LengthValue entries themselves are still shared.
            r.strokeDashArray = this.strokeDashArray.clone();
        }
        return r;
    }

    /**
     * Return a StyleState object initialised to default values.
     * Sets the mask to all ones, so all properties appear to be set.
     */
    public static StyleState createDefault()
    {
        StyleState state = new StyleState();

        // All ones, which is -1L, marks every property as explicitly specified.
        state.specifiedMask = 0xFFFFFFFFFFFFFFFFL;

        // fill, color and stopColor all reference the same BLACK instance, so they compare
        // identical with ==.
        state.fill = ColorValue.BLACK;
        state.fillRule = 1;
        state.fillOpacity = 1f;

        state.stroke = null;   // "none"
        state.strokeOpacity = 1f;
        state.strokeWidth = new LengthValue(1f);
        state.strokeLineCap = 1;
        state.strokeLineJoin = 1;
        state.strokeMiterLimit = 4f;
        state.strokeDashArray = null;   // "none"
        state.strokeDashOffset = new LengthValue(0f);

        state.opacity = 1f;

        state.color = ColorValue.BLACK;

        state.fontFamilies = null;
        state.fontSize = new LengthValue(12f, 7);
        state.fontWeight = 400;
        state.fontStyle = 1;
        state.textDecoration = 1;
        state.direction = 1;

        state.fontStretch = 1;

        state.display = Boolean.TRUE;

        state.font = null;

        state.fontName = null;
        state.clipPathRef = null;
        state.maskRef = null;   // "none"
        state.visible = Boolean.TRUE;
        state.renderable = Boolean.TRUE;
        state.stopColor = ColorValue.BLACK;
        state.stopOpacity = 1f;
        state.markerStartRef = null;
        state.vectorEffect = 1;
        state.markerEndRef = null;

        state.floodColor = null;
        state.floodOpacity = 1f;
        state.lightingColor = null;
        state.clipOpacity = 1f;

        state.clipRule = 1;
        state.textAnchor = 1;

        return state;
    }
}
