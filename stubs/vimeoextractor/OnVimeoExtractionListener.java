package vimeoextractor;

/**
 * Stands in for the vimeoextractor library's callback (no registry serves the library): one of the
 * two is called, off the caller's thread, once a link has been resolved or has failed.
 */
public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
