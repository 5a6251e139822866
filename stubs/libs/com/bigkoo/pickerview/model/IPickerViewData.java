// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.model;

/** An option item that gives its own display text; other items are shown with toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
