/*
 * Pairs a stat type with a name; toString needs both fields non-null.
 */
package unnamed;

public final class SoccerStat
{
	public MatchStats type;
	public String name;
	
	@Override
	public final String toString()
	{
		return "SoccerStatType: {" + this.type.toString() + " " + this.name.toString() + "}";
	}
}
