/* Stand-in for the dynamic UI components module (not served by any registry): plain dialogs built with AppCompat. */
package com.custom.dynamic.uicomponents.utils.action;

public interface Action1<T> {
    void invoke(T t);
}
