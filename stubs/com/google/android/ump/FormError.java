// Stand-in for Google's User Messaging Platform: no consent server here.
package com.google.android.ump;

public class FormError {
}
