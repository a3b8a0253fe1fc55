/*
 * Holds one level's running statistics in static fields that every caller shares. Reset sets the
 * start values of three lives and zero time, score and coins. The add and set methods change a
 * count and rebuild its text copy together, so the string can be drawn without formatting it
 * again.
 */
package dormerix.project_gameplay;

public class CGLevelStats 
{
	
    public static int m_nTimeInMs;
    public static int m_nSurvivalTime;
    public static int m_nTimeStatsInMs;
    public static int m_nScore;
    public static String m_ScoreString;
    public static int m_nTotalMoves;
    public static int m_Lifes;
    public static int m_nCoins;
    public static String m_CoinsString;
    public static int m_nMaxChain;
    public static int m_nChain;
    /**
     * Coins gathered in total; AddCoins raises it together with m_nCoins, and SetCoins overwrites
     * both.
     */
    public static int m_nFullGatheredCoins;
    
    

 	public static void Reset()
	{
		m_nTimeInMs = 0;
    	m_nSurvivalTime=0;
    	m_nTimeStatsInMs = 0;        
		
       	m_nScore = 0;
       	m_ScoreString = "0";        

       	m_Lifes = 3;
      	m_nCoins = 0;
       	m_CoinsString = "0";        

      	m_nTotalMoves = 0;
      	m_nFullGatheredCoins= 0;
	}
	
    public static void AddScore(int iScore)
    {
    	m_nScore += iScore;        		
    	// The text is rebuilt on each change, e.g. AddScore(50) with a score of 120 gives 170 and
    	// "170".
    	m_ScoreString = ""+ m_nScore;
    
    	if(CGEngine.m_nGameMode != CGEngine.eGameMode_Survival)
    	{
    	}
    }
    
    public static void SetScore(int iScore)
    {
    	m_nScore = iScore;    	
    	m_ScoreString = ""+ m_nScore;
    }    
    
    
    public static void AddCoins(int iCoins)
    {
       	m_nCoins += iCoins;
       	m_CoinsString = ""+ m_nCoins;
       	m_nFullGatheredCoins += iCoins;
    }

    public static void SetCoins(int iCoins)
    {
       	m_nCoins = iCoins;
       	m_CoinsString = ""+ m_nCoins;       	
       	m_nFullGatheredCoins = iCoins;
    }
}
