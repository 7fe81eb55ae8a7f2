package unnamed;

/**
 * A row of hmc_content_subtitle_language: a subtitle language of a content (id and title).
 */
public final class FavoriteRecord {
    public String contentId;
    public String contentTitle;
    public long languageId;
}
