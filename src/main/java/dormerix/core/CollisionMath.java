/*
 * Finds where two line segments cross, for collision checks on the map. CheckSections turns each
 * segment into the line equation a*x + b*y + c = 0 and solves the pair with a determinant. It then
 * uses Check_QuickPointInSection, a bounding-box test built on Min and Max, to require that the
 * point lies on both segments. Finally it expresses the point as a fraction of the first segment.
 * Every method is static and keeps no state.
 */
package dormerix.core;

/**
 * Kalkulacje zwiazane z przecinajacymi sie odcinkami. Wykorzystywane przy
 * kalkulacjach kolizji na mapie.
 */

public class CollisionMath
{

    /**
     * Zwraca moment przeciecia sie odcinkow 1 oraz 2. P1->P2 to odcinek 1
     * P3->P4 - odcinek 2. Wartosc 0.0f oznacza ze pierwsze przeciecie nastepuje
     * na poczatku odcinka 1 przesuniecie 1.0f - na koncu odcinka 1. Jezeli
     * odcinki sie nie przecinaja zwracane jest -1.0f.
     */
    public static float CheckSections(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        float a2, b2, a1, b1, x, y, moment;

        // a1 and b1 form the normal of segment 1, and c1 makes point 1 satisfy the equation; for
        // (0,0)->(2,2) this gives a1=2, b1=-2, c1=0.
        a1 = y2 - y1;
        b1 = x1 - x2;
        float c1 = -(a1 * x1 + b1 * y1);

        a2 = y4 - y3;
        b2 = x3 - x4;
        float c2 = -(a2 * x3 + b2 * y3);

        // A zero determinant means parallel or collinear lines, so even overlapping collinear
        // segments report -1.
        float d = a1 * b2 - a2 * b1;

        if (d == 0.000f)
        {
            // Proste sa rownolegle do siebie - nie ma przeciecia!
            moment = -1.0f;
            return moment;
        }

        // zwraca pkt przeciecia sie prostych
        x = (-c1 * b2 - -c2 * b1) / d;
        y = (-c2 * a1 - -c1 * a2) / d;

        // For a vertical segment, x is snapped to its exact coordinate so float rounding cannot
        // push it outside the zero-width box tested below.
        if (x3 == x4)
            x = x3; // pion!

        if (x1 == x2)
            x = x1; // pion!

        // The point already lies on both lines, so a bounding-box test is enough to confirm it
        // lies within each segment.
        if (!Check_QuickPointInSection(x1, y1, x2, y2, x, y))
            return -1;

        if (!Check_QuickPointInSection(x3, y3, x4, y4, x, y))
            return -1;

        // metoda skladowych prostopadlych
        if (x1 != x2)
        {
            // The fraction is measured along x; a vertical first segment uses y instead, because
            // x2 - x1 would be zero.
            moment = (x - x1) / (x2 - x1);
        }
        else
        {
            // oblicz moment na podstawie y
            moment = (y - y1) / (y2 - y1);
        }

        return moment; // normalny przypadek
    }

    // sprawdza czy pkt x,y lezy na odcinku p1->p2
    public static boolean Check_QuickPointInSection(float x1, float y1, float x2, float y2, float x, float y)
    {
        // The bounds are inclusive, so segments that only touch at an endpoint still count as
        // crossing.
        if (x >= Min(x1, x2) && x <= Max(x1, x2) && y >= Min(y1, y2) && y <= Max(y1, y2))
            return true;
        return false;
    }

    public static float Max(float a, float b)
    {
        if (a > b)
            return a;
        return b;
    }

    public static float Min(float a, float b)
    {
        if (a < b)
            return a;
        return b;
    }

}
