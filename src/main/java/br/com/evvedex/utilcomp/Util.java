/*
 * Holds shared Swing look constants and lazily loaded internationalization bundles. Either getter
 * loads the message and resource bundles together on first use, and the exception classes read
 * their default messages through getMessageBundle.
 */
package br.com.evvedex.utilcomp;

import br.com.evvedex.util.properties.UIMessageBundle;
import br.com.evvedex.util.properties.UIResourceBundle;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

public class Util {
    
    public static final String NM_DEFAULT_FONT = "Verdana";
    
    public static Font DEFAULT_FONT = new Font(NM_DEFAULT_FONT, Font.BOLD, 10);
    public static final Color DEFAULT_COLOR_HEADER = new Color(13, 92, 165);
    public static final Color BACKGROUNG_FOCUS = new Color(237, 244, 252);
    public static final Color BACKGROUNG_SEM_FOCUS = Color.WHITE;
    /**
     * Read from UIManager when Util is first initialized, so it reflects the look and feel
     * installed at that moment.
     */
    public static final Color BACKGROUND_DISABLED = UIManager.getDefaults().getColor("TextField.disabledBackground");
    
    private static UIResourceBundle resourceBundle = null;
    private static UIMessageBundle messagesBundle = null;
    
    /**
     * Loads both bundles in one pass. A failure is logged and leaves whichever field was not
     * loaded null, so its getter returns null and the next call tries again.
     */
    private static void loadFilesInternacionalization() {
        try {
            messagesBundle = (UIMessageBundle) UIMessageBundle.getBundle("br.com.evvedex.util.properties.UIMessageBundle");
            resourceBundle = (UIResourceBundle) UIResourceBundle.getBundle("br.com.evvedex.util.properties.UIResourceBundle");
        } catch (Exception ex) {
            Logger.getLogger(Util.class.getName()).log(Level.SEVERE, "Erro ao carregar arquivos de internacionaliza\u00e7\u00e3o", ex);
        }
        
    }
    
    public static UIResourceBundle getResourceBundle() {
        if (resourceBundle == null) {
            loadFilesInternacionalization();
        }
        
        return resourceBundle;
    }
    
    public static UIMessageBundle getMessageBundle() {
        if (messagesBundle == null) {
            loadFilesInternacionalization();
        }
        
        return messagesBundle;
    }
}
