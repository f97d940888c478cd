// Stand-in for the OneWay ad SDK (mobi.oneway.export), which cannot be had here.
package mobi.oneway.export.AdListener;

public interface OWInterstitialImageAdListener extends OWAdListener {
}
