/*
 * Callback that reports the int position of a tapped image.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.listener;

public interface ImageClickListener {
    void clickOnImage(int pos);
}
