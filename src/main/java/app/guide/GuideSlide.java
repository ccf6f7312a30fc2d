/*
 * Immutable data for one guide slide; the constructor takes the image resource id last.
 */
package app.guide;

public final class GuideSlide {
	public final int imageRes;
	public final String title;
	public final String description;
	
	public GuideSlide(String title, String description, int imageRes){
		this.imageRes=imageRes;
		this.title=title;
		this.description=description;
	}
}
