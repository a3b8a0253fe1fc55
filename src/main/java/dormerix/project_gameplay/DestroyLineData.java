/*
 * Collects the lines of one match in a static list shared by all callers, then classifies them.
 * Each entry has a direction (0 vertical, 1 horizontal), a cross position m_nAt and ends m_nFrom
 * and m_nTo. Callers Clear, Add each line, then ask IsFour or IsFive about single spans, or the
 * cross, L and T tests, which pair each vertical entry with each horizontal one.
 */
package dormerix.project_gameplay;

import android.util.Log;

import java.util.Vector;

public class DestroyLineData 
{
	/**
	 * -1 marks unset fields; Add overwrites all four.
	 */
	public DestroyLineData()
	{
		m_nDir = -1;
		m_nFrom = -1;
		m_nTo = -1;
		m_nAt = -1;
	}
	static public void Clear()
	{
		m_Data.removeAllElements();
	}
	static public void Add(int nDir, int nAt, int nFrom, int nTo)
	{
		DestroyLineData line = new DestroyLineData();
		line.m_nDir = nDir;
		line.m_nAt = nAt;
		line.m_nFrom = nFrom; 
		line.m_nTo = nTo;

		m_Data.addElement(line);
	}
	static public int Size()
	{
		return m_Data.size();
	}
	static public DestroyLineData Get(int i)
	{
		return (DestroyLineData) m_Data.elementAt(i);
	}
	/**
	 * Uses the absolute span, e.g. from 5 to 2 gives 3, which is enough.
	 */
	static public boolean IsFour()
	{
		int nS = m_Data.size();
		if( nS>0 ){
			for( int i=0; i<nS; i++){
				DestroyLineData line = (DestroyLineData)m_Data.elementAt(i);
				int nDiff = (line.m_nTo - line.m_nFrom);
				if( nDiff < 0 )
					nDiff = -nDiff;

				if( nDiff >= 3 )
					return true;
			}
		}
		return false;
	}
	/**
	 * Needs a span of at least 4, e.g. from 1 to 5.
	 */
	static public boolean IsFive()
	{
		int nS = m_Data.size();
		if( nS>0 ){
			for( int i=0; i<nS; i++){
				DestroyLineData line = (DestroyLineData)m_Data.elementAt(i);
				int nDiff = (line.m_nTo - line.m_nFrom);
				if( nDiff < 0 )
					nDiff = -nDiff;

				if( nDiff >= 4 )
					return true;
			}
		}
		return false;
	}
	/**
	 * Both ends are strict, so the lines meet at inner cells, e.g. a vertical at 3 spanning 1 to 5
	 * and a horizontal at 2 spanning 1 to 4. This relies on m_nFrom being below m_nTo.
	 */
	static public boolean IsCrossShape()
	{
		int nS = m_Data.size();
		if( nS>0 ){
			for( int i=0; i<nS; i++){
				DestroyLineData line = (DestroyLineData)m_Data.elementAt(i);
				if( line.m_nDir == 0/*vert*/ ){
					for( int i2=0; i2<nS; i2++){
						DestroyLineData other = (DestroyLineData)m_Data.elementAt(i2);
						if( other.m_nDir == 1/*hrz*/ ){
							if(	line.m_nAt>other.m_nFrom && line.m_nAt<other.m_nTo &&
								other.m_nAt>line.m_nFrom && other.m_nAt<line.m_nTo)
								return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * The horizontal lies at an end of the vertical and ends at its column, e.g. a vertical at 4
	 * spanning 0 to 2 and a horizontal at 2 spanning 4 to 6.
	 */
	static public boolean IsLShape()
	{
		int nS = m_Data.size();
		if( nS>0 ){
			for( int i=0; i<nS; i++){
				DestroyLineData line = (DestroyLineData)m_Data.elementAt(i);
				if( line.m_nDir == 0/*vert*/ ){
					for( int i2=0; i2<nS; i2++){
						DestroyLineData other = (DestroyLineData)m_Data.elementAt(i2);
						if( other.m_nDir == 1/*hrz*/ ){
							if(	(other.m_nAt== line.m_nFrom || other.m_nAt== line.m_nTo) &&
								(other.m_nFrom==line.m_nAt || other.m_nTo==line.m_nAt) ){
								Log.i("Shapes","L-Shape");
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * E.g. a vertical at 3 spanning 0 to 4 and a horizontal at 2 spanning 3 to 5 match in the
	 * first loop.
	 */
	static public boolean IsTShape()
	{
		int nS = m_Data.size();
		if( nS>0 ){
			for( int i=0; i<nS; i++ ){ // horizontal line ending inside a vertical one
				DestroyLineData line = (DestroyLineData)m_Data.elementAt(i);
				if( line.m_nDir==0/*vert*/ ){
					for( int i2=0; i2<nS; i2++){
						DestroyLineData other = (DestroyLineData)m_Data.elementAt(i2);
						if( other.m_nDir==1/*hrz*/){
							if(	other.m_nAt>line.m_nFrom && other.m_nAt<line.m_nTo &&
								(other.m_nFrom==line.m_nAt || other.m_nTo==line.m_nAt) )
								return true;
						}
					}
				}
			}
			for( int i=0; i<nS; i++ ){ // vertical line ending inside a horizontal one
				DestroyLineData line = (DestroyLineData)m_Data.elementAt(i);
				if( line.m_nDir==0/*vert*/  ){
					for( int i2=0; i2<nS; i2++){
						DestroyLineData other = (DestroyLineData)m_Data.elementAt(i2);
						if( other.m_nDir==1/*hrz*/){
							if(	line.m_nAt>other.m_nFrom && line.m_nAt<other.m_nTo &&
								(line.m_nFrom==other.m_nAt || line.m_nTo==other.m_nAt) )
								return true;
						}
					}
				}
			}
		}
		return false;
	}

	public int		m_nDir;
	public int		m_nFrom;
	public int		m_nTo;
	public int		m_nAt;
	
	/**
	 * Raw Vector shared by every caller, hence the casts on read; without Clear, old lines stay in
	 * every test.
	 */
	public static Vector m_Data = new Vector();
}
