/*
 * Supplies icon glyph strings and a lazily loaded font to draw them with; callers pair a constant
 * below with getSolidFont(). The font is read from a classpath resource beside this class on first
 * use and kept in a static field for later calls.
 */
package com.albevan.gui.swing.font;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FontAwesome {

    /**
     * Each constant is a single-character string, meant to be drawn in the font returned by
     * getSolidFont().
     */
    public final static String TRASH_ICON = "\uf2ed";
    public final static String CLONE_ICON = "\uf24d";
    public final static String BULLSEYE_ICON = "\uf140";
    public final static String WRENCH_ICON = "\uf0ad";
    public final static String PLUG_ICON = "\uf1e6";
    public final static String DOLLY_ICON = "\uf472";
    public final static String ARROW_LEFT_ICON = "\uf060";
    public final static String ARROW_RIGHT_ICON = "\uf061";
    public final static String BOX_OPEN_ICON = "\uf49e";
    public final static String ARROWS_TO_CIRCLE_ICON = "\ue4bd";
    public final static String LINK_ICON = "\uf0c1";
    public final static String LINK_SLASH_ICON = "\uf127";
    public final static String CIRCLE_PLAY_ICON = "\uf144";
    public final static String CIRCLE_STOP_ICON = "\uf28d";

    private final static Logger LOGGER = LoggerFactory.getLogger(FontAwesome.class.getName());
    /**
     * A relative name, so getResourceAsStream looks it up in this class's package directory.
     */
    private final static String SOLID_FONT_FILE_LOCATION = "Font Awesome 6 Free-Solid-900.otf";
    private static Font _solidFont;


    /**
     * Loads on the first call, then returns the cached Font.
     */
    public static Font getSolidFont() {
        if ( _solidFont == null )
            _solidFont = getFont(SOLID_FONT_FILE_LOCATION);

        return _solidFont;
    }

    private static Font getFont(String fileLocation) {
        try (final InputStream inputStream = FontAwesome.class.getResourceAsStream(fileLocation)) {
            return Font.createFont(Font.TRUETYPE_FONT, inputStream);
        } catch (FontFormatException | IOException exception) {
            LOGGER.error("Error while fetching solid awesome font", exception);
            // Rethrown unchecked, so getSolidFont declares no checked exceptions; since the throw
            // comes before the assignment, _solidFont stays null and the next call tries again.
            throw new RuntimeException(exception);
        }
    }

}
