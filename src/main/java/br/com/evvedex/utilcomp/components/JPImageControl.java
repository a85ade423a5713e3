/*
 * Panel for choosing an image. An add button opens a file chooser limited to JPG and PNG and loads
 * the chosen file into a JPImageView, and a remove button clears that view. The value read and
 * written through the component contract is the ImageIcon shown by the view.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.utilcomp.imagens.Imagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings("all")
public class JPImageControl extends JPPanel implements ComponentParceria {
    
  private JPImageView imageView;
  
  public JPImageControl() {   
    // A null dimension leaves the view in zoom mode with its slider.
    this(null);
  }  

  public JPImageControl(Dimension dimension) {
    this.imageView = new JPImageView(dimension);
    // Right alignment with no gaps keeps the two buttons together at the right edge, above the
    // image.
    FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
    flowLayout.setHgap(0);
    flowLayout.setVgap(0);
    JPPanel pnlButtons = new JPPanel(flowLayout);
    
    JButton btnAdd = new JButton(Imagens.IMG_ADD_MENOR);
    btnAdd.setDisabledIcon(Imagens.IMG_ADD_MENOR_DESAB);
    btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Create a file chooser
        JFileChooser fc = new JFileChooser(); 
        fc.setFileFilter(new PFileFilter());
        // In response to a button click: 
        int retorno = fc.showOpenDialog((JButton)e.getSource());
       
        if(retorno == JFileChooser.APPROVE_OPTION){
          File arquivo = fc.getSelectedFile();
          
          // The icon is built from the absolute path, and the view then copies it into its own
          // image buffer.
          imageView.setImageIcon(new ImageIcon(arquivo.getAbsolutePath()));
        }
      }
    });
    JButton btnExclui = new JButton(Imagens.IMG_REMOVE_MENOR);
    btnExclui.setDisabledIcon(Imagens.IMG_REMOVE_MENOR_DESAB);
    btnExclui.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        imageView.setImageIcon(null);
      }
    });
    
    pnlButtons.add(btnAdd);
    pnlButtons.add(btnExclui);
    
    this.setLayout(new BorderLayout());
    this.add(pnlButtons, BorderLayout.NORTH);
    this.add(imageView, BorderLayout.CENTER);
  }

  public void setValue(Object value) {
    // Null clears the view; any value that is not an ImageIcon throws ClassCastException.
    this.imageView.setImageIcon((ImageIcon) value);
  }

  public Object getValue() {
    // This is a new icon over the view's buffer, so it reflects any resizing the view has done.
    return this.imageView.getImageIcon();
  }

  public boolean isValido() {
    return true;
  }
  
  class PFileFilter extends FileFilter {

         // Accept all directories and all jpg and png files.
         public boolean accept(File f) {
             // Directories are accepted so the user can still navigate into folders.
             if (f.isDirectory()) {
                 return true;
             }

             String extension = getExtension(f);
             if (extension != null) {
                 if (extension.equalsIgnoreCase("jpg") ||
                     extension.equalsIgnoreCase("jpeg") ||
                     extension.equalsIgnoreCase("png")) {
                         return true;
                 } else {
                     return false;
                 }
             }
             return false;
         }

         //The description of this filter
         public String getDescription() {
             return "Imagens: JPG e PNG";
         }
         
         private String getExtension(File f) {
            String ext = null;
            String s = f.getName();
            int i = s.lastIndexOf('.');
    
            // The dot must not be first and must have at least two characters after it. So
            // foto.png gives png, while a.j and .png give null, and those files are rejected.
            if (i > 0 &&  i < s.length() - 2) {
                ext = s.substring(i+1).toLowerCase();
            }
            return ext;
        }
     }
}
