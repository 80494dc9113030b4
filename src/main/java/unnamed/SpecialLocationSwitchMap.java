/*
 * Lookup table from IconType ordinals to switch case numbers: HOME maps to 1, WORK maps to 2, and
 * every other type maps to 0.
 */
package unnamed;

// Case indexes for switching over the special location types
public final class SpecialLocationSwitchMap
{
  public static final int[] $SwitchMap$unnamed$SpecialLocationType = new int[IconType.values().length];

  static
  {
    // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0.
    try
    {
      $SwitchMap$unnamed$SpecialLocationType[IconType.SPECIAL_LOCATION_HOME.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      $SwitchMap$unnamed$SpecialLocationType[IconType.SPECIAL_LOCATION_WORK.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
  }
}
