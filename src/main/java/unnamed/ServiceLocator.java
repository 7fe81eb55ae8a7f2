/*
 * Gives access to four services: primary, secondary, tertiary and quaternary.
 */
package unnamed;

public interface ServiceLocator {

	PrimaryService getPrimaryService();

	SecondaryService getSecondaryService();

	TertiaryService getTertiaryService();

	QuaternaryService getQuaternaryService();
}
