// Stand-in for the BlurView library (not served by any registry): only the members this app calls.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
