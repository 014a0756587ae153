package jaldetia.brendan.jetpackjeff;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
