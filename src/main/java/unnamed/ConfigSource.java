/*
 * Contract for anything that can supply a PdxValue map of configuration.
 */
package unnamed;

public interface ConfigSource {

	public PdxValue.MapElement getConfig();
}
