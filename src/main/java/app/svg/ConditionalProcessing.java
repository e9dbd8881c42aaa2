/*
 * Contract for elements with conditional-processing data: four sets for required features,
 * extensions, formats and fonts, plus a language string.
 */
package app.svg;

import java.util.HashSet;
import java.util.Set;

public interface ConditionalProcessing {

    Set getRequiredFeatures();
    void setRequiredFeatures(HashSet set);

    Set getRequiredExtensions();
    void setRequiredExtensions(HashSet set);

    Set getRequiredFormats();
    void setRequiredFormats(HashSet set);

    Set getRequiredFonts();
    void setRequiredFonts(HashSet set);

    String getLanguage();
    void setLanguage(String lang);
}
