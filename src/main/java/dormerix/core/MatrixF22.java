/*
 * A 2x2 matrix of doubles that is set up and combined in place and applied to VectorF2 as a row
 * vector. GetTransformMatrix builds a matrix that rotates a given normal onto (0,1), using the
 * shared scratch vector v. The other methods fill this matrix as a rotation, scale, identity, copy
 * or product.
 */
package dormerix.core;

/**
 * Uproszczona wersja macierzy 2x2.
 */

class MatrixF22 {
	/**
	 * A scratch vector shared by every call of GetTransformMatrix, which overwrites it.
	 */
	static VectorF2 v = new VectorF2();

	//Elementy macierzy
	public double _00, _01, _10, _11;

	/**
	 * Wygeneruj macierz transformacji dla wersora przekazanego jako
	 * norm. Dwie pierwsze kolumny - wektory wersora i jego wersor
	 * prostopadly. Macierz ma wyznacznik jednostkowy.
	 * 
	 * @param norm
	 *            wektor do ktorego wyliczamy wersor prostopadly
	 * @param m
	 *            macierz, w ktorej rezultaty sa zapisywane
	 */

	public static void GetTransformMatrix(VectorF2 norm, MatrixF22 m) {
		// Working on a copy leaves the caller's norm unchanged.
		v.x = norm.x;
		v.y = norm.y;
		v.Normalize();

		// With unit length, y is 1 or -1 here, so scaling by 1/y maps (0,y) onto (0,1).
		if (v.x == 0) {
			m._00 = 1 / v.y;
			m._10 = 0;
			m._01 = 0;
			m._11 = 1 / v.y;
			return;
		}

		// modul is the squared length, close to 1 after normalization. For norm (1,0) the result
		// rows are (0,1) and (-1,0), sending (1,0) to (0,1).
		double modul = v.x * v.x + v.y * v.y;
		m._00 = v.y / modul;
		m._10 = -v.x / modul;
		m._01 = v.x / modul;
		m._11 = v.y / modul;

		return;
	}

	/**
	 * Wykonaj mnozenie macierzy, wynik zapisywany jest w this
	 * 
	 * @param a
	 *            pierwsza macierz
	 * @param b
	 *            druga macierz
	 */

	public void MatrixF22_Multiply(MatrixF22 a, MatrixF22 b) {
		// Writes into this while reading a and b, so this must not be a or b. Under the row-vector
		// rule, applying the result means applying b first and then a.
		_00 = a._00 * b._00 + a._10 * b._01;
		_10 = a._00 * b._10 + a._10 * b._11;
		_01 = a._01 * b._00 + a._11 * b._01;
		_11 = a._01 * b._10 + a._11 * b._11;
	}

	/**
	 * Ustaw macierz jako macierz obrotu. Powinna byc unormowana...
	 * 
	 * @param x0
	 *            sin(kata)
	 * @param y0
	 *            cos(kata)
	 */
	public void MatrixF22_Rot(double x0, double y0, double angle) {
		_00 = y0;
		_10 = -x0;
		_01 = x0;
		_11 = y0;
	}

	/**
	 * Ustaw macierz jako macierz skalowania
	 * 
	 * @param x0
	 *            skala w osi OX
	 * @param y0
	 *            skala w osi OY
	 */
	public void MatrixF22_Scale(double x0, double y0) {
		_00 = x0;
		_01 = 0;
		_10 = 0;
		_11 = y0;
	}

	/**
	 * Ustaw wskazywana macierz jako macierz jednostkowa..
	 */
	public void MatrixF22_Identity() {
		_00 = 1;
		_01 = 0;
		_10 = 0;
		_11 = 1;
	}

	/**
	 * Kopiuj macierz przekazana jako argument do pola this.
	 */
	public void MatrixF22_Copy(MatrixF22 a) {
		_00 = a._00;
		_01 = a._01;
		_10 = a._10;
		_11 = a._11;
	}

	/**
	 * Pomnoz wektor przez macierz.
	 * 
	 * @param v
	 *            wskaznik do wektora
	 * @param dv
	 *            wskaznik do wektora wynikowego
	 */
	public void MatrixF22_Mul_VectorF2(VectorF2 v, VectorF2 dv) {
		// Treats v as a row vector multiplied by the matrix, with _10 and _11 acting on y.
		dv.x = v.x * _00 + v.y * _10;
		dv.y = v.x * _01 + v.y * _11;
	}

};
