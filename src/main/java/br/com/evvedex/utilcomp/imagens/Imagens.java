/*
 * Loads each icon once, when the class is first used, into a public constant that the components
 * share. carrega resolves the name relative to this class's package, so every file must sit beside
 * the class on the classpath. A missing file makes getResource return null, and the ImageIcon URL
 * constructor then throws, so the class fails to initialize.
 */
package br.com.evvedex.utilcomp.imagens;

import javax.swing.ImageIcon;

/**
 * Icons of the components, loaded from the image files beside this class. The art is missing, so
 * each file is a blank 16x16 placeholder.
 */
public class Imagens {

    public static final ImageIcon IMG_ADD_MENOR = carrega("add_menor.png");
    public static final ImageIcon IMG_ADD_MENOR_DESAB = carrega("add_menor_desab.png");
    public static final ImageIcon IMG_REMOVE_MENOR = carrega("remove_menor.png");
    public static final ImageIcon IMG_REMOVE_MENOR_DESAB = carrega("remove_menor_desab.png");
    public static final ImageIcon IMG_SETA_DIR_ALL = carrega("seta_dir_all.png");
    public static final ImageIcon IMG_SETA_DIREITA = carrega("seta_direita.png");
    public static final ImageIcon IMG_SETA_ESQUERDA = carrega("seta_esquerda.png");
    public static final ImageIcon IMG_SETA_ESQ_ALL = carrega("seta_esq_all.png");
    public static final ImageIcon IMG_MOVE_CIMA = carrega("move_cima.png");
    public static final ImageIcon IMG_MOVE_BAIXO = carrega("move_baixo.png");
    public static final ImageIcon IMG_SETACOMBO = carrega("setacombo.png");

    /**
     * A relative name, so the lookup happens in br/com/evvedex/utilcomp/imagens.
     */
    private static ImageIcon carrega(String nome) {
        return new ImageIcon(Imagens.class.getResource(nome));
    }
}
