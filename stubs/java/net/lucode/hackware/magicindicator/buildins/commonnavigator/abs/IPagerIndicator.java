// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served here: the indicator type
// CommonNavigatorAdapter.getIndicator returns.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
