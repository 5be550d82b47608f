/*
 * Callback that reports a chosen logo's name and its assets folder.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.listener;

public interface LogoClick {
    void clickLogoItems(String name, String folderName);
}
