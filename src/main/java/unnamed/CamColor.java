package unnamed;

import android.graphics.Color;

/**
 * A color appearance specified by the CAM16 UCS color appearance model.
 * 
 * Can be obtained from an Argb integer color or from CAM16 lightness, chroma
 * and hue, and converted back to an Argb integer color in given viewing
 * conditions.
 */
public final class CamColor {
	public final float hue; // Hue in CAM16
	public final float chroma; // Chroma in CAM16
	public final float lightness;// Lightness in CAM16
	public final float jStar; // Lightness in CAM16-UCS
	public final float aStar; // a* in CAM16-UCS
	public final float bStar; // b* in CAM16-UCS

	public CamColor(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
		this.hue = hue;
		this.chroma = chroma;
		this.lightness = lightness;
		this.jStar = jStar;
		this.aStar = aStar;
		this.bStar = bStar;
	}

	/**
	 * Create a {@link CamColor} from a color defined in the standard ARGB color space.
	 *
	 * @param argb a 32-bit ARGB int color value from {@link Color}
	 */
	public static CamColor fromArgb(int argb) {
		// Always uses the default viewing conditions, so toArgb gives back the input only when
		// passed ViewingConditions.DEFAULT.
		ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

		float redLinear = ColorMatrices.linearized(Color.red(argb));
		float greenLinear = ColorMatrices.linearized(Color.green(argb));
		float blueLinear = ColorMatrices.linearized(Color.blue(argb));

		float x = redLinear * ColorMatrices.SRGB_TO_XYZ[0][0] + greenLinear * ColorMatrices.SRGB_TO_XYZ[0][1] +
			blueLinear * ColorMatrices.SRGB_TO_XYZ[0][2];
		float y = redLinear * ColorMatrices.SRGB_TO_XYZ[1][0] + greenLinear * ColorMatrices.SRGB_TO_XYZ[1][1] +
			blueLinear * ColorMatrices.SRGB_TO_XYZ[1][2];
		float z = redLinear * ColorMatrices.SRGB_TO_XYZ[2][0] + greenLinear * ColorMatrices.SRGB_TO_XYZ[2][1] +
			blueLinear * ColorMatrices.SRGB_TO_XYZ[2][2];

		float red = ColorMatrices.XYZ_TO_CAM16RGB[0][0] * x + ColorMatrices.XYZ_TO_CAM16RGB[0][1] * y +
			(ColorMatrices.XYZ_TO_CAM16RGB[0][2] * z);
		float green = ColorMatrices.XYZ_TO_CAM16RGB[1][0] * x + ColorMatrices.XYZ_TO_CAM16RGB[1][1] * y +
			(ColorMatrices.XYZ_TO_CAM16RGB[1][2] * z);
		float blue = ColorMatrices.XYZ_TO_CAM16RGB[2][0] * x + ColorMatrices.XYZ_TO_CAM16RGB[2][1] * y +
			(ColorMatrices.XYZ_TO_CAM16RGB[2][2] * z);

		// Chromatic adaptation and nonlinear response compression
		float redD = viewingConditions.rgbD[0] * red;
		float greenD = viewingConditions.rgbD[1] * green;
		float blueD = viewingConditions.rgbD[2] * blue;
		float fl = viewingConditions.fl;
		float redAF = (float) Math.pow(Math.abs(redD) * fl / 100.0, 0.42);
		float greenAF = (float) Math.pow(Math.abs(greenD) * fl / 100.0, 0.42);
		float blueAF = (float) Math.pow(Math.abs(blueD) * fl / 100.0, 0.42);
		float redAdapted = Math.signum(redD) * 400.0f * redAF / (redAF + 27.13f);
		float greenAdapted = Math.signum(greenD) * 400.0f * greenAF / (greenAF + 27.13f);
		float blueAdapted = Math.signum(blueD) * 400.0f * blueAF / (blueAF + 27.13f);

		// Opponent color components
		float a = (float) (11.0 * redAdapted + -12.0 * greenAdapted + (double) blueAdapted) / 11.0f;
		float b = (float) (redAdapted + greenAdapted - blueAdapted * 2.0) / 9.0f;
		float u = (20.0f * redAdapted + 20.0f * greenAdapted + 21.0f * blueAdapted) / 20.0f;
		float p2 = (40.0f * redAdapted + 20.0f * greenAdapted + blueAdapted) / 20.0f;
		float atan2 = (float) Math.atan2(b, a);
		float atanDegrees = atan2 * 180.0f / (float) Math.PI;
		// atan2 yields -180 to 180 degrees, so the result is wrapped into the range 0 to 360.
		float hueDegrees =
			atanDegrees < 0.0f
				? atanDegrees + 360.0f
				: atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees;
		float hueRadians = hueDegrees * (float) Math.PI / 180.0f;
		float ac = p2 * viewingConditions.nbb;

		float aw = viewingConditions.aw;
		float surroundFactor = viewingConditions.surroundFactor;
		float j = (float) Math.pow(ac / aw, viewingConditions.lightnessExponent * surroundFactor) * 100.0f;
		// Brightness and saturation terms are evaluated but not used
		Math.sqrt(j / 100.0f);
		float awPlusFour = aw + 4.0f;

		// Hues below 20.14 get 360 added. Since the cosine has a period of 360 degrees, eHue still
		// equals what toArgb computes from the raw hue.
		float huePrime = (hueDegrees < 20.14) ? 360.0f + hueDegrees : hueDegrees;
		float eHue = (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;
		float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
		float t = p1 * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
		float alpha = (float) Math.pow(1.64 - Math.pow(0.29,
			viewingConditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
		float c = alpha * (float) Math.sqrt(j / 100.0);
		// CAM16-UCS components
		float m = viewingConditions.flRoot * c;
		Math.sqrt(alpha * surroundFactor / awPlusFour);
		// Example: j = 100 gives 170 / 1.7 = 100, and j = 50 gives about 62.96.
		float jstar = 1.7f * j / (0.007f * j + 1.0f);
		// Zero colorfulness gives mstar 0, so aStar and bStar are both 0.
		float mstar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
		float astar = mstar * (float) Math.cos(hueRadians);
		float bstar = mstar * (float) Math.sin(hueRadians);
		return new CamColor(hueDegrees, c, j, jstar, astar, bstar);
	}

	/**
	 * Creates a {@link CamColor} from CAM16 lightness (J), chroma (C) and hue (h)
	 * in the default viewing conditions.
	 */
	public static CamColor fromJch(float j, float c, float h) {
		ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
		double jRatio = j / 100.0;
		// Saturation term is evaluated but not used
		Math.sqrt(jRatio);
		float awPlusFour = viewingConditions.aw + 4.0f;
		float m = viewingConditions.flRoot * c;
		Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.surroundFactor / awPlusFour);
		float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
		float hueRadians = h * (float) Math.PI / 180.0f;
		float jstar = 1.7f * j / (0.007f * j + 1.0f);
		float astar = mstar * (float) Math.cos(hueRadians);
		float bstar = mstar * (float) Math.sin(hueRadians);
		return new CamColor(h, c, j, jstar, astar, bstar);
	}

	/**
	 * Convert color in CAM16 appearance dimensions in the specified viewing conditions to a
	 * standard ARGB representation.
	 *
	 * @param viewingConditions {@link ViewingConditions} in which the CAM16 coordinates were determined.
	 * @return integer representation of the ARGB color.
	 */
	public final int toArgb(ViewingConditions viewingConditions) {
		float alpha;
		// Zero chroma or lightness forces alpha to 0, which avoids dividing by sqrt(0). Then t and
		// gamma become 0, so a and b vanish and only the lightness term remains.
		if (chroma == 0.0 || lightness == 0.0) {
			alpha = 0.0f;
		} else {
			alpha = chroma / (float) Math.sqrt(lightness / 100.0);
		}

		// The exponent 1.1111 is 1 / 0.9, which undoes pow(t, 0.9) in fromArgb.
		float t = (float) Math.pow(alpha / Math.pow(1.64 -
			Math.pow(0.29, viewingConditions.backgroundRatio), 0.73), 1.1111111111111112);
		float hRad = hue * (float) Math.PI / 180.0f;

		float eHue = (float) (Math.cos((double) hRad + 2.0) + 3.8) * 0.25f;
		float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0,
			1.0 / viewingConditions.surroundFactor / viewingConditions.lightnessExponent);
		float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
		float p2 = (ac / viewingConditions.nbb);
		float hSin = (float) Math.sin(hRad);
		float hCos = (float) Math.cos(hRad);

		float gamma =
			23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
		float a = gamma * hCos;
		float b = gamma * hSin;
		float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
		float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
		float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

		// For |rA| above 400 the ratio turns negative and is clamped to 0. The exponent 2.381 is 1
		// / 0.42, which undoes the response compression in fromArgb.
		float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
		float rC =
			Math.signum(rA) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 2.380952380952381);
		float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
		float gC =
			Math.signum(gA) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 2.380952380952381);
		float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
		float bC =
			Math.signum(bA) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 2.380952380952381);
		// Dividing by rgbD undoes the chromatic adaptation factors applied in fromArgb.
		float rF = rC / viewingConditions.rgbD[0];
		float gF = gC / viewingConditions.rgbD[1];
		float bF = bC / viewingConditions.rgbD[2];

		float x = ColorMatrices.CAM16RGB_TO_XYZ[0][0] * rF + ColorMatrices.CAM16RGB_TO_XYZ[0][1] * gF + ColorMatrices.CAM16RGB_TO_XYZ[0][2] * bF;
		float y = ColorMatrices.CAM16RGB_TO_XYZ[1][0] * rF + ColorMatrices.CAM16RGB_TO_XYZ[1][1] * gF + ColorMatrices.CAM16RGB_TO_XYZ[1][2] * bF;
		float z = ColorMatrices.CAM16RGB_TO_XYZ[2][0] * rF + ColorMatrices.CAM16RGB_TO_XYZ[2][1] * gF + ColorMatrices.CAM16RGB_TO_XYZ[2][2] * bF;
		return ColorFactory.xyzToArgb(x, y, z);
	}
}
