/*
 * Selects which header layout BaseHeaderPage.createHeader builds and caches.
 */
package ui.payment;

public enum HeaderStyle {

    /** 默认Header框架 */
    HEADER_DEFAULT,

    /** 回退型Header框架*/
    HEADER_BACK
}
