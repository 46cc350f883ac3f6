/*
 * Declares setters a loading layout offers for its pull, refreshing, release and last-updated
 * labels, typeface and loading image.
 */
package io.vov.vitamio.widget;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);
	
	public void setLastUpdatedLabel(CharSequence label);
	
	public void setTextTypeface(Typeface tf);

	public void setLoadingDrawable(Drawable imageDrawable);

}
