package unnamed;

/**
 * A row of hmc_content_credit: links a content (id and title) to a credit.
 */
public final class ContentCredit {
    public String contentId;
    public String contentTitle;
    public long creditId;
}
