/*
 * Builds a rounded-corner card image for a cover. It finds the most common colors in the top and
 * bottom 30 pixel rows, lightens them, and fills a rounded rectangle with a vertical gradient
 * between them. It then draws the cover scaled and centered on top, clipped to that shape.
 * makeRoundedGradient turns the drawable into a bitmap through toBitmap and hands it to
 * drawRoundedGradient, which gets its colors from pickGradientColors and its placement from
 * fitRect. One shared object comes from getInstance; the shown code never changes its corner ratio
 * or aspect flag after construction.
 */
package cn.branoren.learningcenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import cn.branoren.learningcenter.tools.ColorSpaceConverter;
import cn.branoren.learningcenter.tools.HsvColorUtils;

public class CoverColorHelper
{
  /**
   * Volatile so the double-checked locking in getInstance hands other threads a fully built
   * object.
   */
  private static volatile CoverColorHelper instance;
  /**
   * Divisor for the corner radii: a 110-pixel-wide target gets 110 / 5.5 = 20-pixel horizontal
   * corners.
   */
  private float cornerRadiusRatio = 5.5F;
  /**
   * When true, a source smaller than the target is scaled up to fit; when false it keeps its own
   * size.
   */
  private boolean keepAspect = true;

  /**
   * Splits both packed colors into red, green and blue and ignores alpha, so two colors that
   * differ only in transparency are at distance 0.
   */
  private double colorDistance(int paramInt1, int paramInt2)
  {
    int i = Color.red(paramInt1);
    int j = Color.green(paramInt1);
    int k = Color.blue(paramInt1);
    int m = Color.red(paramInt2);
    int n = Color.green(paramInt2);
    int i1 = Color.blue(paramInt2);
    return labDistance(i, j, k, m, n, i1);
  }

  private double labDistance(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
  {
    double[] arrayOfDouble1 = ColorSpaceConverter.getInstance().toLab(paramInt1, paramInt2, paramInt3);
    double[] arrayOfDouble2 = ColorSpaceConverter.getInstance().toLab(paramInt4, paramInt5, paramInt6);
    double d1 = arrayOfDouble1[0] - arrayOfDouble2[0];
    double d2 = arrayOfDouble1[1] - arrayOfDouble2[1];
    double d3 = arrayOfDouble1[2] - arrayOfDouble2[2];
    // Plain Euclidean distance over the three components that toLab returns; pickGradientColors
    // treats anything under 20 as barely changed.
    return Math.sqrt(d3 * d3 + (d1 * d1 + d2 * d2));
  }

  private int enhanceColor(int paramInt)
  {
    // -1 is the no-color result of findDominantColor and also opaque white, so either one is
    // returned unchanged.
    if (paramInt != -1)
    {
      int i = Color.red(paramInt);
      int j = Color.green(paramInt);
      int k = Color.blue(paramInt);
      float[] arrayOfFloat = new float[3];
      HsvColorUtils.rgbToHsv(i, j, k, arrayOfFloat);
      // Value rises by 40% and saturation drops by 20%; a value still under 0.5 jumps to 0.8, e.g.
      // 0.3 becomes 0.42 and then 0.8, while 0.6 becomes 0.84.
      arrayOfFloat[2] = (float)(arrayOfFloat[2] * 1.4);
      if (arrayOfFloat[2] < 0.5D)
        arrayOfFloat[2] = 0.8F;
      if (arrayOfFloat[2] > 1F)
        arrayOfFloat[2] = 1F;
      arrayOfFloat[1] = (float)(arrayOfFloat[1] * 0.8);
      paramInt = HsvColorUtils.hsvToRgb(arrayOfFloat);
    }
    return paramInt;
  }

  // Most frequent opaque-enough color in the given region, or -1 if none.
  private int findDominantColor(Bitmap paramBitmap, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    int i = -1;
    int j = -1;
    SparseIntArray localSparseIntArray = new SparseIntArray();
    int k = paramInt1;
    while (k < paramInt3)
    {
      int m = paramInt2;
      while (m < paramInt4)
      {
        int n = paramBitmap.getPixel(k, m);
        // Pixels with alpha below 170 are skipped, so a fully transparent or empty region gives
        // -1.
        if (Color.alpha(n) >= 170)
          if (localSparseIntArray.get(n) == 0)
            localSparseIntArray.put(n, 1);
          else
            localSparseIntArray.put(n, 1 + localSparseIntArray.get(n));
        m += 1;
      }
      k += 1;
    }
    int i1 = 0;
    while (i1 < localSparseIntArray.size())
    {
      int i2 = localSparseIntArray.keyAt(i1);
      int i3 = localSparseIntArray.get(i2);
      // The strict comparison keeps the first maximum it meets; SparseIntArray keys run in
      // ascending order, so a tie goes to the lowest packed ARGB value.
      if (i3 > i)
      {
        j = i2;
        i = i3;
      }
      i1 += 1;
    }
    return j;
  }

  private Bitmap drawRoundedGradient(Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    // The output is always a fresh ARGB_8888 bitmap of the requested size, whatever the source
    // size.
    Bitmap localBitmap = Bitmap.createBitmap(paramInt1, paramInt2, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap);
    RectF localRectF = new RectF(0.0F, 0.0F, paramInt1, paramInt2);
    // Flag 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooths both the rounded edges
    // and the scaled cover.
    Paint localPaint = new Paint(3);
    int[] arrayOfInt = pickGradientColors(paramBitmap);
    float f1 = 0.0F;
    float f2 = 0.0F;
    float f3 = 0.0F;
    float f4 = paramInt2;
    // Vertical gradient from the top color at y 0 to the bottom color at the full height; with
    // null positions the two colors sit at the ends, and CLAMP holds them beyond.
    Shader localShader = new LinearGradient(f1, f2, f3, f4, arrayOfInt, null, Shader.TileMode.CLAMP);
    localPaint.setShader(localShader);
    float f5 = paramInt1 / this.cornerRadiusRatio;
    float f6 = paramInt2 / this.cornerRadiusRatio;
    localCanvas.drawRoundRect(localRectF, f5, f6, localPaint);
    // SRC_ATOP paints the cover only where the rounded rectangle already has alpha, so the cover
    // takes on the rounded corners and any uncovered area shows the gradient.
    PorterDuff.Mode localMode = PorterDuff.Mode.SRC_ATOP;
    PorterDuffXfermode localPorterDuffXfermode = new PorterDuffXfermode(localMode);
    localPaint.setXfermode(localPorterDuffXfermode);
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    Rect localRect1 = new Rect(0, 0, i, j);
    // The whole source is mapped into the centered fit rectangle, e.g. a 200x100 cover on a
    // 100x100 target lands at (0,25)-(100,75).
    Rect localRect2 = fitRect(i, j, paramInt1, paramInt2);
    localCanvas.drawBitmap(paramBitmap, localRect1, localRect2, localPaint);
    return localBitmap;
  }

  // Scales the source size into the target size keeping its aspect ratio, centered.
  private Rect fitRect(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    float f3;
    float f4;
    // The source fits entirely: it either keeps its size or is scaled up until one side meets the
    // target, with the side chosen by the larger width or height ratio.
    if ((paramInt1 <= paramInt3) && (paramInt2 <= paramInt4))
    {
      if (!this.keepAspect)
      {
        f3 = paramInt1;
        f4 = paramInt2;
      }
      else if ((float)paramInt1 / paramInt3 > (float)paramInt2 / paramInt4)
      {
        f3 = paramInt3;
        f4 = paramInt2 * f3 / paramInt1;
      }
      else
      {
        f4 = paramInt4;
        f3 = paramInt1 * f4 / paramInt2;
      }
    }
    else if ((paramInt1 <= paramInt3) && (paramInt2 >= paramInt4))
    {
      // Only the height overflows, so the height is pinned to the target and the width follows the
      // aspect ratio.
      f4 = paramInt4;
      f3 = paramInt1 * f4 / paramInt2;
    }
    else if ((paramInt1 >= paramInt3) && (paramInt2 <= paramInt4))
    {
      // Only the width overflows, so the width is pinned and the height scaled; 200x100 into
      // 100x100 gives a height of 50.
      f3 = paramInt3;
      f4 = paramInt2 * f3 / paramInt1;
    }
    else if ((float)paramInt1 / paramInt3 > (float)paramInt2 / paramInt4)
    {
      // Both sides overflow, and the side with the larger ratio is pinned to the target.
      f3 = paramInt3;
      f4 = paramInt2 * f3 / paramInt1;
    }
    else
    {
      f4 = paramInt4;
      f3 = paramInt1 * f4 / paramInt2;
    }
    // Leftover space is split evenly to center the result; offsets and sizes are truncated to
    // whole pixels.
    float f1 = (paramInt3 - f3) / 2.0F;
    float f2 = (paramInt4 - f4) / 2.0F;
    return new Rect((int)f1, (int)f2, (int)(f3 + f1), (int)(f4 + f2));
  }

  public static CoverColorHelper getInstance()
  {
    // The unlocked first check avoids locking once the object exists; the second check inside the
    // lock stops two threads from both constructing it.
    if (instance == null)
      synchronized (CoverColorHelper.class)
      {
        if (instance == null)
        {
          CoverColorHelper localCoverColorHelper = new CoverColorHelper();
          instance = localCoverColorHelper;
        }
      }
    return instance;
  }

  private int[] pickGradientColors(Bitmap paramBitmap)
  {
    int i = sampleTopColor(paramBitmap);
    int j = sampleBottomColor(paramBitmap);
    // Each sampled color is brightened; if that moves it less than 20 by colorDistance, as for a
    // color already at full value, the stronger enhanceColor result is used instead.
    int k = brightenColor(i);
    int m = brightenColor(j);
    // Index 0 is the top color and index 1 the bottom color, matching the gradient's top-to-bottom
    // direction.
    return new int[] { colorDistance(k, i) < 20.0F ? enhanceColor(i) : k, colorDistance(j, m) < 20.0F ? enhanceColor(j) : m };
  }

  private int brightenColor(int paramInt)
  {
    if (paramInt != -1)
    {
      int i = Color.red(paramInt);
      int j = Color.green(paramInt);
      int k = Color.blue(paramInt);
      float[] arrayOfFloat = new float[3];
      HsvColorUtils.rgbToHsv(i, j, k, arrayOfFloat);
      // Value rises by 20%, capped at 1, and saturation drops by 20%, e.g. value 0.9 becomes 1 and
      // saturation 0.5 becomes 0.4.
      arrayOfFloat[2] = (float)(arrayOfFloat[2] * 1.2);
      if (arrayOfFloat[2] > 1F)
        arrayOfFloat[2] = 1F;
      arrayOfFloat[1] = (float)(arrayOfFloat[1] * 0.8);
      paramInt = HsvColorUtils.hsvToRgb(arrayOfFloat);
    }
    return paramInt;
  }

  private int sampleBottomColor(Bitmap paramBitmap)
  {
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    // Samples the last 30 rows, or the whole bitmap when it is shorter than 30 pixels, e.g. a
    // height of 200 scans rows 170 to 199.
    int k = -30 + j;
    if (k < 0)
      k = 0;
    return findDominantColor(paramBitmap, 0, k > j ? j : k, i, j);
  }

  private int sampleTopColor(Bitmap paramBitmap)
  {
    int i = 0;
    int j = paramBitmap.getWidth();
    int k = paramBitmap.getHeight();
    // Samples the first 30 rows, or fewer for a bitmap under 30 pixels tall.
    int m = 30;
    if (m > k)
      m = k;
    if (m >= 0)
      i = m;
    return findDominantColor(paramBitmap, 0, 0, j, i);
  }

  public Bitmap makeRoundedGradient(Drawable paramDrawable, int paramInt1, int paramInt2)
  {
    // A null drawable throws NullPointerException inside toBitmap.
    return drawRoundedGradient(toBitmap(paramDrawable), paramInt1, paramInt2);
  }

  public Bitmap toBitmap(Drawable paramDrawable)
  {
    Bitmap localBitmap;
    if (paramDrawable instanceof BitmapDrawable)
    {
      // The drawable's own bitmap is used; the rest of this class only reads it and never draws on
      // it.
      localBitmap = ((BitmapDrawable)paramDrawable).getBitmap();
    }
    else
    {
      // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes that are
      // not positive, so such a drawable throws here.
      int i = paramDrawable.getIntrinsicWidth();
      int j = paramDrawable.getIntrinsicHeight();
      Bitmap.Config localConfig = Bitmap.Config.ARGB_8888;
      localBitmap = Bitmap.createBitmap(i, j, localConfig);
      Canvas localCanvas = new Canvas(localBitmap);
      int k = localCanvas.getWidth();
      int m = localCanvas.getHeight();
      paramDrawable.setBounds(0, 0, k, m);
      paramDrawable.draw(localCanvas);
    }
    return localBitmap;
  }
}
