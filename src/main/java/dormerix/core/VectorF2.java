/*
 * Mutable 2D vector of doubles with in-place normalization, length, and conversions between angles
 * in degrees and vectors. Rotations go through MatrixF22; AngleFromVector measures from the +y
 * axis using MathExt.acos.
 */
package dormerix.core;

public class VectorF2 {
    public double x;
    public double y;
    
    /**
     * Shared scratch vectors; any code using one must not expect its value to survive calls into
     * other code that uses the same instance.
     */
    static public VectorF2 vecTmp1 = new VectorF2();
    static public VectorF2 vecTmp2 = new VectorF2();
    static public VectorF2 vecTmp3 = new VectorF2();
    static public VectorF2 vecTmp4 = new VectorF2();
    static public VectorF2 vecTmp5 = new VectorF2();
    static public VectorF2 vecTmp6 = new VectorF2();
    static public VectorF2 vecTmp7 = new VectorF2();
    static public VectorF2 vecTmp8 = new VectorF2();
    static public VectorF2 vecTmp9 = new VectorF2();
    static public VectorF2 vecTmp10 = new VectorF2();
   
    public double Normalize()
    {    	
    	// Returns the length before normalization; a zero vector stays at (0,0) and returns 0.
    	double fL = Math.sqrt(x * x + y * y);
    	if (fL > 0.0)
    	{
    		x /= fL;
    		y /= fL;
    	} else {
    		x = 0.0;
    		y = 0.0;
    	}
    	return fL;
    }
    
    public double Length()
    {
    	return Math.sqrt(x * x + y * y);
    }
    
    static public void VectorFromAngle(double fAngle, VectorF2 dst)
    {
    	MatrixF22 m;
        // The unit vector (0,1) is rotated by the angle, so the result in dst depends on
        // MatrixF22's rotation convention.
        VectorF2 vec = new  VectorF2();
        
        vec.x = 0.0; 
        vec.y = 1.0;
        double fRA = 3.1415f * fAngle / 180.0f;
    	m = new MatrixF22();
    	m.MatrixF22_Rot(Math.sin(fRA), Math.cos(fRA), fAngle);    	
    	m.MatrixF22_Mul_VectorF2(vec, dst);
    }
    
    static public void RotateVector(VectorF2 src, double fAngle, VectorF2 dst)    
    {
    	MatrixF22 m;
        
        double fRA = 3.1415f * fAngle / 180.0f;
    	m = new MatrixF22();
    	m.MatrixF22_Rot(Math.sin(fRA), Math.cos(fRA), fAngle);    	
    	m.MatrixF22_Mul_VectorF2(src, dst);
    }
    
	static public double AngleFromVector(VectorF2 src)
	{
		// -3000 marks an undefined angle, as in MathExt.AngleFromVector.
		double fAngle = -3000.0;
		
		if (src.x == 0.0 && src.y == 0.0)
			return fAngle;
		
		// Calc base vector
		float vec1_X = 0.0f; // look up vector
		float vec1_Y = 1.0f;

		double fLength = src.x * src.x + src.y * src.y;
		
		if (fLength <= 1e-06)
			return fAngle;

		fLength = (float) Math.sqrt(fLength);
		
		double vec2_X = src.x / fLength;
		double vec2_Y = src.y / fLength;
				
		double fCos = (vec1_X * vec2_X + vec1_Y * vec2_Y);

		// The angle from the +y axis in degrees; a negative x maps it to 180..360, so (1,0) gives
		// 90 and (-1,0) gives 270.
		fAngle = MathExt.acos(fCos) * 57.29579f;
		if (src.x < 0.0f)
		{
			fAngle = 360.0f - fAngle;
		}
		
		if (fAngle < 0.0f)
			fAngle += 360.0f;
		
		return fAngle;
		
	}        

}
