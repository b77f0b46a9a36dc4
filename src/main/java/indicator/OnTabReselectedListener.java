package indicator;

/** Told when the tab already selected is tapped again; the sticker tabs accept one and keep none. */
public interface OnTabReselectedListener {
}
