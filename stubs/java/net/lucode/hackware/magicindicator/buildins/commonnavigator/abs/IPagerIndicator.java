/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served here): a view drawn under the titles,
 * told where the titles are and how the pager moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where the titles are: the left and right edge of each, in the navigator's coordinates. */
    void onTitlePositions(int[] lefts, int[] rights);
}
