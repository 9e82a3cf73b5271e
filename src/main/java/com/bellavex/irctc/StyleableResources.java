/*
 * Holds the attribute ID array for the SlidingUpPanelLayout styleable, plus an index constant for
 * each of its 12 slots. A caller reads a styled attribute array built from this ID list, then uses
 * the matching index field to fetch one value. Each index has to match the position of its
 * attribute in the array, or the lookup returns the wrong attribute.
 */
package com.bellavex.irctc;

public final class StyleableResources {
  /** Attribute IDs of the SlidingUpPanelLayout styleable. */
  public static int[] SlidingUpPanelLayout = {
          2130969886, 2130969887,
          2130969888, 2130969889,
          2130969890,
          2130969891, 2130969892, 2130969893,
          2130969894, 2130969895,
          2130969896,
          2130969897 };
  /** Indices into {@link #SlidingUpPanelLayout}. */
  public static int SlidingUpPanelLayout_umanoAnchorPoint;
  /**
   * umanoAnchorPoint has no initializer, so it defaults to 0, the first slot; the explicit indices
   * then run from 1 to 11, covering all 12 array entries.
   */
  public static int SlidingUpPanelLayout_umanoClipPanel = 1;
  public static int SlidingUpPanelLayout_umanoDragView = 2;
  public static int SlidingUpPanelLayout_umanoFadeColor = 3;
  public static int SlidingUpPanelLayout_umanoFlingVelocity = 4;
  public static int SlidingUpPanelLayout_umanoInitialState = 5;
  public static int SlidingUpPanelLayout_umanoOverlay = 6;
  public static int SlidingUpPanelLayout_umanoPanelHeight = 7;
  public static int SlidingUpPanelLayout_umanoParallaxOffset = 8;
  public static int SlidingUpPanelLayout_umanoScrollInterpolator = 9;
  public static int SlidingUpPanelLayout_umanoScrollableView = 10;
  public static int SlidingUpPanelLayout_umanoShadowHeight = 11;

  /**
   * Private so that the class cannot be instantiated.
   */
  private StyleableResources() {
  }
}
