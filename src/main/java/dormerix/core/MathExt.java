/*
 * Math helpers that do not rely on Math's inverse trig functions: atan, atan2, asin and acos are
 * built from one rational polynomial approximation, and the rest tests 2D segments and measures
 * vector angles in degrees. AngleFromVector uses acos here, and VectorF2 uses it too.
 */
package dormerix.core;

public class MathExt {

		/**
		 * PIO2 is pi/2; nan is Java's NaN, returned for out-of-range asin and acos input.
		 */
		static final double PIO2 = 1.5707963267948966;
		static final double nan = (0.0/0.0);
	    
		/**
		 * Numerator (p) and denominator (q) coefficients of the rational approximation that mxatan
		 * evaluates for small arguments.
		 */
		static final double  p0 =  896.7859740366387;
	    static final double  p1 =  1.78040631643319697105e+03;
	    static final double  p2 =  1.15302935154048503973e+03;
	    static final double  p3 =  2.68425481955039747236e+02;
	    static final double  p4 =  1.61536412982230228262e+01;

	    static final double  q0 =  896.7859740366387;
	    static final double  q1 =  2.07933497444540981287e+03;
	    static final double  q2 =  1666.7838148816338;
	    static final double  q3 =  5.36265374031215315104e+02;
	    static final double  q4 =  5.89569705084446192481e+01;

	    
	    /**
	     * sq2m1 and sq2p1 are sqrt(2)-1 and sqrt(2)+1, the limits msatan uses to choose a
	     * reduction.
	     */
	    static final double sq2m1 = 0.414213562373095048802e0;
	    static final double sq2p1 = 2.414213562373095048802e0;

	    
	    private static double mxatan(double arg) {
	        double argsq,value;
	        argsq = arg*arg;

	        // Both polynomials are evaluated in Horner form in arg squared, and the ratio is
	        // multiplied by arg, which keeps the result odd in arg.
	        value=((((p4*argsq+p3)*argsq+p2)*argsq+p1)*argsq+p0);
	        value = value/(((((argsq+q4)*argsq+q3)*argsq+q2)*argsq+q1)*argsq+q0);
	        return value*arg;
	    }

	    
	    private static double msatan(double arg) {
	        // Large arguments use atan(x) = pi/2 - atan(1/x); middle ones use pi/4 +
	        // atan((x-1)/(x+1)), which brings the argument back into the small range.
	        if(arg < sq2m1) return(mxatan(arg));
	        else if(arg > sq2p1) return(PIO2-mxatan(1/arg));
	        else return(0.7853981633974483+mxatan((arg-1)/(arg+1)));
	    }
	    
	    public static double atan(double arg) {
	        // Negative input is mirrored, since atan is odd; zero goes through msatan(-0) and
	        // gives 0.
	        return (arg > 0)? msatan(arg) : -msatan(-arg);
	    }

	    public static double atan2(double arg1, double arg2) {
	        double arg;
	        // True when arg2 is zero or too small to change arg1, giving +-pi/2 by the sign of
	        // arg1.
	        if(arg1+arg2 == arg1)
	            arg = arg1>=0? PIO2 : -PIO2;
	        else {
	            arg = atan(arg1 / arg2);
	            // A negative arg2 moves the result into the left half-plane by adding or
	            // subtracting pi, so the range is (-pi, pi].
	            if(arg2 < 0) {
	                if(arg <= 0) arg +=Math.PI;
	                else arg -= Math.PI;
	            }
	        }
	        return arg;
	    }

    
	    public static double asin(double arg) {
	        int sign = 0;
	        if(arg < 0) {
	            arg = -arg;
	            sign++;
	        }
	        // With sign removed, anything above 1 is outside asin's domain.
	        if(arg > 1)
	            return nan;
	        double temp = Math.sqrt(1 - arg*arg);
	        // Above 0.7 the complement form pi/2 - atan(sqrt(1-x^2)/x) is used, which also avoids
	        // dividing by a cosine near 0 as x nears 1.
	        if(arg > 0.7)
	            temp = PIO2 - atan(temp/arg);
	        else
	            temp = atan(arg/temp);
	        return sign>0? -temp : temp;
	    }

       
	    public static double acos(double arg) {
	        if(arg > 1 || arg < -1)
	            return nan;
	        return PIO2 - asin(arg);
	    }

    public static float Min(float f1, float f2)
    {
    	return (f1 < f2) ? f1 : f2;
    }
    
    public static float Max(float f1, float f2)
    {
    	return (f1 > f2) ? f1 : f2;
    }
    
    private static float Check_PointViaSection(float Ax, float Ay, float Bx, float By, float Px, float Py)
    {
    	float f = 1.0f;
    	
    	// This is the 3x3 determinant of A, B, P with a column of ones, twice the signed area of
    	// triangle ABP; zero means P is collinear with AB.
    	return Ax * By * f + Bx * Py * f + Ay * f * Px - f * By * Px - f * Py * Ax - f * Ay * Bx;
    }
    
    private static boolean Check_PointInSection(float Ax, float Ay, float Bx, float By, float Px, float Py)
    {
    	// Check_PointInSection requires P both in the inclusive bounding box of AB and exactly
    	// collinear with it.
    	if (Px >= Min(Ax, Bx) && Px <= Max(Ax, Bx) && 
    		Py >= Min(Ay, By) && Py <= Max(Ay, By))
    	{
    		float f = Check_PointViaSection(Ax, Ay, Bx, By, Px, Py);
    		if (f == 0.0)
    			return true;
    	}
    	
    	return false;
    }
    
    private static boolean Check_QuickPointInSection(float Ax, float Ay, float Bx, float By, float Px, float Py)
    {
    	if (Px >= Min(Ax, Bx) && Px <= Max(Ax, Bx) && 
    		Py >= Min(Ay, By) && Py <= Max(Ay, By))
    	{
    		return true;
    	} else
    		return false;
    }

    /**
     * Returns the position of the crossing along segment 1 (0 at its start, 1 at its end), or -1
     * if the segments are parallel or do not cross. Example: (0,0)-(2,0) against (1,-1)-(1,1)
     * gives crossing (1,0) and returns 0.5.
     */
    public static float CheckSections(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
    	float A1, B1, C1, A2, B2, C2;
        float f = -1.0f;
        
        
        A1 = y2 - y1;
        B1 = x1 - x2;
        C1 = -(A1 * x1 + B1 * y1);
        
        A2 = y4 - y3;
        B2 = x3 - x4;
        C2 = -(A2 * x3 + B2 * y3);
        
        float D, Dx, Dy, crossX, crossY;
        // Each segment becomes a line A*x + B*y + C = 0, and the crossing is found by Cramer's
        // rule; D of 0 means the lines are parallel, and overlapping collinear segments also
        // return -1.
        D = A1 * B2 - A2 * B1;
        if (D == 0.0)
        	f = -1.0f;
        else
        {
        	Dx = -C1 * B2 - -C2 * B1;
        	Dy = -C2 * A1 - -C1 * A2;
        	crossX = Dx / D;
        	crossY = Dy / D;
        	// For a vertical segment the crossing x is set to its exact x, so rounding cannot push
        	// the point outside a zero-width bounding box.
        	if (x3 == x4) 
        		crossX = x3; // VERTICAL LINES
        	if (x1 == x2) 
        		crossX = x1;
        	if (Check_QuickPointInSection(x1, y1, x2, y2, crossX, crossY))
        	{
        		// The bounding-box tests are inclusive, so touching endpoints count as a crossing.
        		if (Check_QuickPointInSection(x3, y3, x4, y4, crossX, crossY))
        		{
        			// CROSS POINT
        			if (x1 != x2) 
        				f = (crossX - x1) / (x2 - x1);
        			else
        				f = (crossY - y1) / (y2 - y1);
        		} else
        			f = -1;
        	} else
        		f = -1;
        }
        return f;
        
    }
    
	public static float AngleFromVector(float dx, float dy)
	{
		// -3000 marks an undefined angle, returned for a zero vector or one with squared length at
		// most 1e-6, that is length at most 0.001.
		float fAngle = -3000.0f;
		
		if (dx == 0.0f && dy == 0.0f)
			return fAngle;
		
		// Calc base vector
		float vec1_X = 1.0f;
		float vec1_Y = 0.0f;

		float fLength = dx * dx + dy * dy;
		
		if (fLength <= 1e-06f)
			return fAngle;

		fLength = (float) Math.sqrt(fLength);
		
		float vec2_X = dx / fLength;
		float vec2_Y = dy / fLength;
				
		// Dot product with the unit +x vector; acos of it gives 0..180 degrees, and a negative dy
		// maps it to 180..360. Example: (-1,-1) gives 135, then 225.
		float fCos = (vec1_X * vec2_X + vec1_Y * vec2_Y);

		// Angle is measured from the +x axis in degrees; a negative dy mirrors it, so (0,-1) gives
		// 270.
		fAngle = (float) acos(fCos) * 57.29579f;
		if (dy < 0.0f)
		{
			fAngle = 360.0f - fAngle;
		}
		
		if (fAngle < 0.0f)
			fAngle += 360.0f;
		
		return fAngle;
		
	}    

}
