package upload.api;

/**
 * Uploads of the player's pictures.
 */
public final class UploadApi {
    private UploadApi() {
    }

    /**
     * An uploaded picture: its id and address at the server.
     */
    public static class Result {
        public final long id;
        public final String url;

        public Result(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
