/*
 * Deprecated empty class that declares no members.
 */
package ie.velrato.news.nativearticle.fragments;

import android.annotation.SuppressLint;

@Deprecated
@SuppressLint("NewApi")
public class NativeLiveFragment {
}
