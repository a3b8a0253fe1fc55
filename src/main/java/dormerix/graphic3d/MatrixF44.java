/*
 * Stores a 4x4 float matrix in a 16-element array laid out column by column: Get(column,row) reads
 * a[column*4+row], and the translation sits in a[12..14]. Static builders write into a
 * caller-supplied matrix, and the instance methods change a in place. MatrixF44_Multiply goes
 * through the shared g_Matrix10, and MultiplyMatrixes and postMultiply go through the static tmp,
 * so their output may be one of their inputs.
 */
package dormerix.graphic3d;

public class MatrixF44 {

	/**
	 * Source copied over a matrix to clear all 16 entries before the diagonal is set.
	 */
	protected static float zeroArray[] = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
	/**
	 * Shared static matrices available as scratch; g_Matrix10 is overwritten by every
	 * MatrixF44_Multiply call, so it must not hold data across one or be passed as an input to it.
	 */
	public static MatrixF44 g_Matrix1 = new MatrixF44();
	public static MatrixF44 g_Matrix2 = new MatrixF44();
	public static MatrixF44 g_Matrix3 = new MatrixF44();
	public static MatrixF44 g_Matrix4 = new MatrixF44();
	public static MatrixF44 g_Matrix5 = new MatrixF44();
	public static MatrixF44 g_Matrix6 = new MatrixF44();
	public static MatrixF44 g_Matrix7 = new MatrixF44();
	public static MatrixF44 g_Matrix8 = new MatrixF44();
	public static MatrixF44 g_Matrix9 = new MatrixF44();
	public static MatrixF44 g_Matrix10 = new MatrixF44();
	static float tmp[] = new float[16];
	
	public float a[];

	/**
	 * Every new matrix starts as the identity.
	 */
	public MatrixF44() {
		a = new float[16];
		MatrixF44_Identity(this);
	}

	/**
	 * Copies the first array into the second, all 16 entries.
	 */
	public static void CopyMatrix( float[] from, float [] to ){
		for ( int i = 0 ; i < 16 ; i++ )
		{
			to[i] = from[i];
		}
	}
	
	public static void IdentityMatrix(float[] matrix) {

        matrix[0] = 1;  matrix[1] = 0;  matrix[2] = 0;  matrix[3] = 0;
        matrix[4] = 0;  matrix[5] = 1;  matrix[6] = 0;  matrix[7] = 0;
        matrix[8] = 0;  matrix[9] = 0;  matrix[10] = 1; matrix[11] = 0;
        matrix[12] = 0; matrix[13] = 0; matrix[14] = 0; matrix[15] = 1;
    }

	public static void MatrixF44_Copy( MatrixF44 in, MatrixF44 out )
	{
		System.arraycopy(in.a, 0, out.a, 0, 16);
	}

	public static void MatrixF44_Identity( MatrixF44 matrix )
	{
		System.arraycopy(zeroArray, 0, matrix.a, 0, 16);
		matrix.a[0] = matrix.a[5] = matrix.a[10] = matrix.a[15] = 1.0f;
	}

	/**
	 * Uses only the upper 3x3 part, so translation in a[12..14] is ignored, and the fourth row is
	 * never read.
	 */
	public static void MatrixF44_Mul_VectorF3( final VectorF3 from, MatrixF44 matrix, VectorF3 to )
	{
		to.x = from.x*matrix.a[0] + from.y*matrix.a[4] + from.z*matrix.a[8];
		to.y = from.x*matrix.a[1] + from.y*matrix.a[5] + from.z*matrix.a[9];
		to.z = from.x*matrix.a[2] + from.y*matrix.a[6] + from.z*matrix.a[10];
	}	// MatrixF44_Mul_VectorF3

	/**
	 * Computes out[j*4+i] as the sum over k of second[k*4+i]*first[j*4+k], which in column layout
	 * is second times first. With first translating by 5 on x (a[12]=5) and second scaling by 2,
	 * out.a[12] = second.a[0]*first.a[12] = 10.
	 */
	public static void MatrixF44_Multiply( MatrixF44 first, MatrixF44 second, MatrixF44 out )
	{
		MatrixF44 aTmp = g_Matrix10; 

		for(int i = 0; i < 4; i++ )			// kolumny
			for( int j = 0; j < 4; j++ )	// wiersze
			{
				float cValue = 0.0f;
				for( int k = 0; k < 4; k++ )	// parzystosc macierzy (ilosc kolumn 1 macierzy = ilosc wierszy 2 macierzy)
					cValue += second.a[k*4+i] * first.a[j*4+k];

				aTmp.a[j*4+i] = cValue;
			}

		MatrixF44_Copy( aTmp, out );

	}	// MatrixF44_Multiply

	/**
	 * Same product as MatrixF44_Multiply but written straight into out, so out must be a different
	 * object from first and second.
	 */
	public static void MatrixF44_MultiplyQ( MatrixF44 first, MatrixF44 second, MatrixF44 out )
	{

		for(int i = 0; i < 4; i++ )			// kolumny
			for( int j = 0; j < 4; j++ )	// wiersze
			{
				float cValue = 0.0f;
				for( int k = 0; k < 4; k++ )	// parzystosc macierzy (ilosc kolumn 1 macierzy = ilosc wierszy 2 macierzy)
					cValue += second.a[k*4+i] * first.a[j*4+k];

				out.a[j*4+i] = cValue;
			}

	}	// MatrixF44_MultiplyQ

	/**
	 * Sets the y/z block to cos and sin; for an angle of PI/2, a[6] becomes 1 and a[9] becomes -1.
	 */
	public static void MatrixF44_RotX( MatrixF44 out, float fAngle )
	{
		MatrixF44_Identity( out );
		float angle = fAngle;

		out.a[6] = (float)Math.sin( angle );
		out.a[9] = -out.a[6];
		angle = (float)Math.cos( fAngle );
		out.a[5] = angle;
		out.a[10] = angle;

	}

	/**
	 * Takes the sine and cosine already computed and places them where the angle version does.
	 */
	public static void MatrixF44_RotX( MatrixF44 out, float s, float c, float t )
	{
		MatrixF44_Identity( out );

		out.a[5] = c;
		out.a[6] = s;

		out.a[9] = -s;
		out.a[10] = c;

	}

	/**
	 * Overwrites all 16 entries, including the translation, from an angle and axis using the
	 * axis-angle formula, which holds for a unit-length axis; the axis is not normalized here. For
	 * the axis (0,0,1), a[0] = a[5] = c and a[10] = 1.
	 */
	public static void MatrixF44_RotXYZ( MatrixF44 matrix, float angle, float x, float y, float z )
	{
		float s = (float)Math.sin( angle );
		float c = (float)Math.cos( angle );

		matrix.a[0] = x*x + (1.0f-x*x)*c;
		matrix.a[1] = x*y*(1.0f - c) + z*s;
		matrix.a[2] = x*z*(1.0f-c) - y*s;
		matrix.a[3] = 0.0f;

		matrix.a[4] = x*y*(1.0f-c) - z*s;
		matrix.a[5] = y*y + (1.0f-y*y)*c;
		matrix.a[6] = y*z*(1.0f-c) + x*s;
		matrix.a[7] = 0.0f;

		matrix.a[8] = x*z*(1.0f-c) + y*s;
		matrix.a[9] = y*z*(1.0f-c) - x*s;
		matrix.a[10] = z*z + (1.0f-z*z)*c;
		matrix.a[11] = 0.0f;

		matrix.a[12] = 0.0f;
		matrix.a[13] = 0.0f;
		matrix.a[14] = 0.0f;
		matrix.a[15] = 1.0f;
	}

	/**
	 * For this axis the sine goes negative into a[2] and positive into a[8].
	 */
	public static void MatrixF44_RotY( MatrixF44 out, float fAngle )
	{
		MatrixF44_Identity( out );
		float angle = fAngle;

		out.a[2] = -(float)Math.sin( angle );
		out.a[8] = -out.a[2];
		angle = (float)Math.cos( fAngle );
		out.a[0] = angle;
		out.a[10] = angle;
	}

	public static void MatrixF44_RotY( MatrixF44 out, float s, float c, float t )
	{
		MatrixF44_Identity( out );
		out.a[0] = c;
		out.a[2] = -s;

		out.a[8] = s;
		out.a[10] = c;
	}

	public static void MatrixF44_RotZ( MatrixF44 out, float fAngle )
	{
		MatrixF44_Identity( out );
		float angle = fAngle;

		out.a[1] = (float)Math.sin( angle );
		out.a[4] = -out.a[1];
		angle = (float)Math.cos( fAngle );
		out.a[0] = angle;
		out.a[5] = angle;

	}

	public static void MatrixF44_RotZ( MatrixF44 out, float s, float c, float t )
	{
		MatrixF44_Identity( out );
		out.a[0] = c;
		out.a[1] = s;
		out.a[4] = -s;
		out.a[5] = c;

	}

	/**
	 * Clears the whole matrix first, so any earlier rotation or translation is lost.
	 */
	public static void MatrixF44_Scale( MatrixF44 out , float x, float y, float z ){
		System.arraycopy(zeroArray, 0, out.a, 0, 16);
		out.a[0] = x;
		out.a[5] = y;
		out.a[10] = z;
		out.a[15] = 1.0f;
	}	// MatrixF44_Scale

	/**
	 * Writes the product into the static tmp and copies it at the end, so out may be first or
	 * second.
	 */
	public static void MultiplyMatrixes( final float []first,  final float []second, final float [] out)
	{
		for(int i = 0; i < 4; i++ )			// kolumny
		{
			for( int j = 0; j < 4; j++ )	// wiersze
			{
				float cValue = 0.0f;
				for( int k = 0; k < 4; k++ )	// parzystosc macierzy (ilosc kolumn 1 macierzy = ilosc wierszy 2 macierzy)
					cValue += second[k*4+i] * first[j*4+k];

				tmp[j*4+i] = cValue;
			}
		}
		
		for ( int i = 0 ; i < 16 ; i++ )
			out[i] = tmp[i];
	}

	float Get( int column , int row ) {
		return a[ 	(column<<2) + row];
	}
	/**
	 * Returns a new copy, so later changes to the result do not touch this matrix.
	 */
	public float[] get() {
		float result[] = new float[16];
		System.arraycopy(a, 0, result, 0, 16);
		return result;	
	}
	
	
	public void invert() { }
	
	/**
	 * Reads the right operand through get(), so right may be this matrix itself; the result, right
	 * times this, replaces a.
	 */
	public void postMultiply( MatrixF44 right ) {
		float rightValues[] = right.get();
		for(int i = 0; i < 4; i++ )			// kolumny
			for( int j = 0; j < 4; j++ )	// wiersze
			{
				float cValue = 0.0f;
				for( int k = 0; k < 4; k++ )	// parzystosc macierzy (ilosc kolumn 1 macierzy = ilosc wierszy 2 macierzy)
					cValue += rightValues[k*4+i] * a[j*4+k];

				tmp[j*4+i] = cValue;
			}
		System.arraycopy(tmp, 0, a, 0, 16);
	}
	
	/**
	 * Allocates a fresh rotation matrix on each call.
	 */
	public void postRotate( float angle, float x, float y, float z ) {
		MatrixF44 rotation = new MatrixF44();
		MatrixF44_RotXYZ( rotation , angle , x , y ,z);
		MatrixF44_Multiply( this , rotation , this);
	}	
	
	public void postScale( float x, float y, float z ) {
		MatrixF44 scale = new MatrixF44();
		MatrixF44_Scale( scale , x , y , z);
		MatrixF44_Multiply( this , scale , this);
	}
	
	/**
	 * Shifts the stored translation directly without a multiply, so the current rotation and scale
	 * do not alter the offset.
	 */
	public void postTranslate( float x, float y, float z ) {
		a[12] += x;
		a[13] += y;
		a[14] += z;
	}
	
	public void set( MatrixF44 source ) {
		System.arraycopy(source.get(), 0, a, 0, 16);
	}	
	
	/**
	 * Needs at least 16 values.
	 */
	public void set( float[] values ) {
		System.arraycopy(values, 0, a, 0, 16);
	}
	
	public void setIdentity() {
		System.arraycopy(zeroArray, 0, a, 0, 16);
		a[0] = a[5] = a[10] = a[15] = 1.0f;
	}
	
	/**
	 * Transforms a 4-component vector in place, using all four columns, so the w value scales the
	 * translation part. Reading from a copy keeps the earlier components available after they are
	 * overwritten.
	 */
	public void transform( float source[] ) {
		
		float copy[] = new float[4];
		System.arraycopy(source, 0, copy, 0, 4);
		
		source[0] = copy[0]*a[0] + copy[1]*a[4] + copy[2]*a[8] 	+ copy[3]*a[12];
		source[1] = copy[0]*a[1] + copy[1]*a[5] + copy[2]*a[9] 	+ copy[3]*a[13];
		source[2] = copy[0]*a[2] + copy[1]*a[6] + copy[2]*a[10] + copy[3]*a[14];
		source[3] = copy[0]*a[3] + copy[1]*a[7] + copy[2]*a[11] + copy[3]*a[15];
	}
	
	/**
	 * Swaps each of the six pairs above the diagonal with its mirror.
	 */
	public void transpose() 
	{
		float tmp;
		for ( int i = 0 ; i < 4 ; i++ )
			for ( int j = i + 1 ; j < 4 ; j++ ) {
				tmp = a [i*4+j];
				a [i*4+j] = a [j*4+i] ;
				a [j*4+i] = tmp;
			}
	}	

}
