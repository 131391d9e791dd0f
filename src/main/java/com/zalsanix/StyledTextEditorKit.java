/*
 * An editor kit that keeps StyledEditorKit's behaviour but creates its own document type, shares
 * one view factory across all instances, and reports the constant content type when that constant
 * is non-empty.
 */
package com.zalsanix;

import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class StyledTextEditorKit extends StyledEditorKit {

    /**
     * Static, so every editor using this kit shares this factory and any state it holds.
     */
    private static final ViewFactory viewFactory = new ViewFactoryImpl();
    private static final String contentType = decode("");

    // Decodes an XOR-encoded string constant.
    private static String decode(String encoded) {
        // The same position-keyed XOR scheme, with its own five keys.
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
            case 0: key = 67; break;
            case 1: key = 11; break;
            case 2: key = 6; break;
            case 3: key = 107; break;
            default: key = 67; break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public Document createDefaultDocument(){
        // Every document this kit creates is a ChangeNotifyingDocument.
        return new ChangeNotifyingDocument();
    }

    @Override
    public String getContentType(){
        // the blank content type makes cut and copy throw: the kit's own type stands in
        return contentType.length() > 0 ? contentType : super.getContentType();
    }

    @Override
    public ViewFactory getViewFactory(){
        return viewFactory;
    }
}
