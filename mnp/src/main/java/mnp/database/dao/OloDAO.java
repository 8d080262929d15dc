/*
 * Reads operator records (Olo) from mnp_olo, and their prefixes from mnp_olo_prefissi, over JDBC
 * connections obtained from BaseDAO. Most lookups run an operator query and turn the rows into Olo
 * objects with buildOlo. On the same connection they then run getPrefixListByOlo once per operator
 * and attach the set that getListaPrefissiByOlo returns. Single-result lookups return null when no
 * row matches and throw when several match; the Workaround variant instead picks one. The other
 * methods return flat data (routing numbers, flag_invio, a prefix map, description lists or a
 * prefix check), and each public method opens its own connection and closes it in finally with
 * closeAll.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import mnp.log.ProcessLogger;
import mnp.objects.dao.Olo;

public class OloDAO extends BaseDAO
{

  /**
   * Joins prefixes to operators, so a prefix stored under several cod_olo values yields one
   * operator row per match.
   */
  private static final String getOloByPrefix = 
    " SELECT o.*  " +
      "FROM mnp_olo_prefissi op, mnp_olo o " +
      "WHERE op.prefix = ? " +
      " and o.cod_olo = op.cod_olo ";
  
  /**
   * Used by every full lookup to load the prefixes of one operator, bound with cod_olo as an int.
   */
  private static final String getPrefixListByOlo = 
    " SELECT prefix  " +
      "FROM mnp_olo_prefissi  " +
      "WHERE cod_olo = ?";

  private static final String getOloById = 
    " SELECT *  " +
      "FROM mnp_olo  " +
      "WHERE cod_olo = ?";

  private static final String getOloByRgn = 
    " SELECT *  " +
      "FROM mnp_olo  " +
      "where routing_number = ?";

  private static final String getAllOlo = 
    " SELECT *  " +
      "FROM mnp_olo ";

  private static final String getOloByDesc = 
    " SELECT *  " +
      "FROM mnp_olo  " +
      "WHERE desc_olo = ?";

  private static final String getOloByterzeParti = "SELECT * FROM MNP_OLO WHERE flag_terze_parti = 1";
  /**
   * Third-party operators except the one whose DESC_OLO equals the bound value.
   */
  private static final String getOloByterzePartiMenoDonating = "SELECT * FROM MNP_OLO WHERE flag_terze_parti = 1 AND DESC_OLO <> ?";
  
  /**
   * The is not null filter matters because getRoutingNumber uses these values as Hashtable keys,
   * and Hashtable rejects null keys.
   */
  private static final String sql_getRoutingNumber =
  " select routing_number  from MNP_OLO  where routing_number is not null";  

  
  /**
   * Returns the row with desc_olo 'TIMT' plus every third-party row; a row matching both
   * conditions appears once.
   */
  private static final String getOloByterzePartiScivolo = " select * from mnp_olo o  where o.desc_olo = 'TIMT'  or o.flag_terze_parti = 1 ";



  /**
   * Matches exactly the two literal DESC_OLO values, compared as written.
   */
  private static final String getOLOTIM="SELECT * FROM MNP_OLO WHERE DESC_OLO='TIMG' OR DESC_OLO='TIMT'";



  private static final String sqlIsValidPrefix =
      " SELECT *  " +
        "FROM mnp_olo_prefissi " +
        "WHERE prefix = ?";

  /**
   * Matches only when the prefix belongs to the operator whose desc_olo is the second parameter,
   * through the cod_olo join.
   */
  private static final String sqlIsValidPrefixByCodOp =
      " SELECT a.*  " +
        " FROM mnp_olo_prefissi a, mnp_olo b "+
        "WHERE a.prefix = ? "+
        "and a.cod_olo = b.cod_olo "+
        "and b.desc_olo = ?";

  private static final String sqlSelectFlagInvio =
    " SELECT flag_invio FROM MNP_OLO WHERE DESC_OLO = ?";

  private static final String sql_getRoutingNumberByDESC_OLO =
      " select routing_number  from MNP_OLO  where DESC_OLO = ?";
  
  /**
   * Each row pairs one prefix with its operator description, and getPrefixOloMap reads both by
   * these aliases.
   */
  private static final String getPrefixOloList = "SELECT mop.prefix as prefix, mo.desc_olo as desc_olo FROM MNP_OLO_PREFISSI mop, MNP_OLO mo WHERE mop.cod_olo=mo.cod_olo";   


  public OloDAO()
  {
  }

  /**
   * Loads one operator by description, together with its prefix set; returns null when no row
   * matches and throws when several rows share the description.
   */
  public Olo getFullOloByDesc( String desc ) throws Exception
  {
    ResultSet rs = null;
    Olo[] olo = null;
    PreparedStatement pstmt = null;
    Connection c = null;
    
    try
    {
      c = getConnection();
      
      pstmt = c.prepareStatement(getOloByDesc);
      
      pstmt.setString(1, desc);
      
      rs = pstmt.executeQuery();

      olo = buildOlo( rs );
             
      // buildOlo gives null rather than an empty array when nothing matched, so this is the
      // not-found case.
      if( olo == null )
        return null;
        
      if( olo.length > 1 ) 
        throw new Exception( "Troppi olo per un routing number" );
      
      // The connection stays open because the prefix query below runs on it; the finally block
      // closes it together with the second statement and result set.
      closeAll( rs, pstmt, null );
      
      // lista dei prefissi
      pstmt = c.prepareStatement( getPrefixListByOlo );
      
      pstmt.setInt( 1, olo[0].getCod_olo() );
      
      rs = pstmt.executeQuery();
      
      // Both the code and the result set are passed because for one operator code the set is fixed
      // and the result set is ignored.
      HashSet lista_prefissi = getListaPrefissiByOlo( olo[0].getCod_olo(), rs );
      
      olo[0].setPrefix( lista_prefissi );

      return olo[0];            
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, c );      
    }    
  }

  /**
   * Same two-step load keyed by phone prefix; a prefix joined to more than one operator is
   * rejected instead of picking one.
   */
  public Olo getFullOloByPrefix( String prefix_ ) throws Exception 
  {
    ResultSet rs = null;
    Olo[] olo = null;
    PreparedStatement pstmt = null;
    Connection c = null;
    try
    {
      c = getConnection();

      // dati dell'olo
      pstmt = c.prepareStatement( getOloByPrefix );
      
      pstmt.setString( 1, prefix_ );

      rs = pstmt.executeQuery();
            
      olo = buildOlo( rs );
       
      if( olo == null )
        return null;
        
      if( olo.length > 1 ) 
        throw new Exception( "Più di un olo associato allo stesso prefisso" );
      
      closeAll( rs, pstmt, null );
      
      // lista dei prefissi
      pstmt = c.prepareStatement( getPrefixListByOlo );
      
      pstmt.setInt( 1, olo[0].getCod_olo() );
      
      rs = pstmt.executeQuery();
      
      HashSet lista_prefissi = getListaPrefissiByOlo( olo[0].getCod_olo(), rs );
      
      olo[0].setPrefix( lista_prefissi );

      return olo[0];
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, c );      
    }    
  }
   
  /**
   * Same two-step load keyed by routing_number; a routing number shared by several operators
   * raises an exception.
   */
  public Olo getFullOloByRgn( String rgn ) throws Exception
  {

    ResultSet rs = null;
    Olo[] olo = null;
    
    PreparedStatement pstmt = null;
    Connection c = null;
    
    try
    {
      c = getConnection();
      
      // dati dell'olo
      pstmt = c.prepareStatement( getOloByRgn );
      
      pstmt.setString(1, rgn);
      
      rs = pstmt.executeQuery();

      olo = buildOlo( rs );
       
      if( olo == null )
        return null;
        
      if( olo.length > 1 ) 
        throw new Exception( "Troppi olo per un routing number" );
      
      closeAll( rs, pstmt, null );
      
      // lista dei prefissi
      pstmt = c.prepareStatement( getPrefixListByOlo );
      
      pstmt.setInt( 1, olo[0].getCod_olo() );
      
      rs = pstmt.executeQuery();
      
      HashSet lista_prefissi = getListaPrefissiByOlo( olo[0].getCod_olo(), rs );
      
      olo[0].setPrefix( lista_prefissi );

      return olo[0];            
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, c );      
    }
  }
  
  /**
   * Routing-number lookup that tolerates duplicates: among rows sharing rgn, the first whose
   * desc_olo equals codOperatoreRecipient ignoring case is used, otherwise the first row. For rows
   * [A, B] and recipient "b", B is chosen. log must be non-null because it is written before the
   * try block.
   */
  public Olo getFullOloByRgnWorkaround( String rgn, String codOperatoreRecipient, ProcessLogger log ) throws Exception
  {

    log.write("9999", "Start getFullOloByRgnWorkaround");
    
    ResultSet rs = null;
    Olo[] olo = null;
    
    PreparedStatement pstmt = null;
    Connection c = null;
    
    try
    {
      c = getConnection();
      
      // dati dell'olo
      pstmt = c.prepareStatement( getOloByRgn );
      
      pstmt.setString(1, rgn);
      
      rs = pstmt.executeQuery();

      olo = buildOlo( rs );
       
      if( olo == null )
        return null;
      
      log.write("9999", "olo.length "+olo.length);
      // se piu' olo hanno lo stesso routing number si usa quello del recipient, altrimenti resta il primo
      for (Olo elem : olo)
      {
        if(elem.getDesc_olo().equalsIgnoreCase(codOperatoreRecipient))
        {
          log.write("9999","viene settato OLO  "+elem.getDesc_olo()); 
          // Copying the match into slot 0 lets the rest of the method treat olo[0] as the chosen
          // operator; the array itself is never returned.
          olo[0] = elem; 
          break;
        }
      }
      
      closeAll( rs, pstmt, null );
      
      // lista dei prefissi
      pstmt = c.prepareStatement( getPrefixListByOlo );
      
      pstmt.setInt( 1, olo[0].getCod_olo() );
      
      rs = pstmt.executeQuery();
      
      log.write("9999","Start getListaPrefissiByOlo con codOlo "+ olo[0].getCod_olo()); 
      HashSet lista_prefissi = getListaPrefissiByOlo( olo[0].getCod_olo(), rs );
      // buildPrefixList returns null only for a null result set, so the size is logged only when a
      // set exists.
      if (lista_prefissi != null)
        log.write("9999", "lista_prefissi.size "+lista_prefissi.size());
      
      olo[0].setPrefix( lista_prefissi );

      return olo[0];            
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, c );      
    }
  }

  /**
   * Loads every operator with its prefixes: one query for all operators, then one prefix query per
   * operator on a single prepared statement. Returns null when mnp_olo is empty.
   */
  public Olo[] getFullOlo() throws Exception 
  {

    ResultSet rs = null;
    Olo[] olo = null;
    
    PreparedStatement pstmt = null;
    Connection c = null;
    
    try
    {
      try
      {
        c = getConnection();
              
        // dati dell'olo
        pstmt = c.prepareStatement( getAllOlo );
        
        rs = pstmt.executeQuery();

        olo = buildOlo( rs );
         
        if( olo == null )
          return null;

        closeAll( rs, pstmt, null );
        
        // lista dei prefissi
        pstmt = c.prepareStatement( getPrefixListByOlo );
      
        HashSet lista_prefissi = null;
      
        // Each pass rebinds the same statement, runs it and closes that pass's result set before
        // the next executeQuery.
        for( int i = 0; i < olo.length; i++ )
        {
          pstmt.setInt( 1, olo[i].getCod_olo() );
      
          rs = pstmt.executeQuery();
      
          lista_prefissi = getListaPrefissiByOlo( olo[i].getCod_olo(), rs );
      
          olo[i].setPrefix( lista_prefissi );
          
          closeAll( rs, null, null );
        }
        
        return olo;
      }
      catch( Exception e )
      {
        throw e;
      }
    }
    finally
    {
      closeAll( rs, pstmt, c );      
    }
  }

    
  /**
   * A fixed set of ten prefix strings, used in place of the database rows for a single operator
   * code.
   */
  private HashSet buildPrefixListWin3()
  {
     HashSet lista_prefissi = new HashSet();
    lista_prefissi.add("355");
    lista_prefissi.add("323");
    lista_prefissi.add("324");    
    lista_prefissi.add("328");    
    lista_prefissi.add("329");    
    lista_prefissi.add("380");    
    lista_prefissi.add("388");    
    lista_prefissi.add("389");    
    lista_prefissi.add("320");    
    lista_prefissi.add("327");
    return lista_prefissi;
    
    
  }
  
  /**
   * Picks the prefix source: code 88 gets the fixed set and rs is left unread; any other code
   * reads rs. In both cases the caller has already run the query and closes rs itself.
   */
  private HashSet getListaPrefissiByOlo( int codOlo, ResultSet rs ) throws Exception
  {
    HashSet lista_prefissi;
    if( codOlo == 88 ) // lista di prefissi fissa
    {
      lista_prefissi = buildPrefixListWin3();
    }
    else // tutti gli altri
    {
      lista_prefissi = buildPrefixList( rs );
    }
    return lista_prefissi;  
  }
  
  /**
   * Maps each row to an Olo by reading six columns by name. The query must therefore expose
   * COD_OLO, DESC_OLO, FLAG_TERZE_PARTI, FLAG_DONATING, ROUTING_NUMBER and URL, which is why
   * callers select * or o.*. The array keeps row order and is null for zero rows.
   */
  private Olo[] buildOlo( ResultSet rs ) throws Exception
  {
    Olo olo = null;
    Vector v = new Vector();
    Olo[] ret = null;
    
    try
    {
      while( rs.next() )
      {
        olo = new Olo();
        
        olo.setCod_olo( rs.getInt( "COD_OLO" ) );
        olo.setDesc_olo( rs.getString( "DESC_OLO" ) );
        olo.setFlag_terze_parti( rs.getInt( "FLAG_TERZE_PARTI" ) );
        olo.setFlag_donating(rs.getInt( "FLAG_DONATING" ));
        olo.setRouting_number( rs.getString( "ROUTING_NUMBER" ) );
        olo.setUrl( rs.getString( "URL" ) );
        
        v.add( olo );
      }

      if( v.size() > 0 )
      {
        ret = new Olo[ v.size() ];
      
        // toArray fills the presized array and returns it typed as Olo[], so the cast holds.
        ret = (Olo[])v.toArray( ret );
      }
           
      return ret;
    }
    catch( Exception e )
    {
      throw e;
    }
  }

  /**
   * Gives null for a null result set, an empty set when there are no rows, and collapses duplicate
   * prefixes.
   */
  private HashSet buildPrefixList( ResultSet rs ) throws Exception
  {
    HashSet lista_prefissi = new HashSet();
    
    String app = null;
    
    if( rs == null )
      return null;
    
    try
    {
      while( rs.next() )
      {
        // The prefix is read as an int and written back as decimal text; a stored 347 becomes
        // "347", and zero-padding in the stored form is not kept.
        app = Integer.toString( rs.getInt( "PREFIX" ) );
      
        lista_prefissi.add( app );
      }
    
      return lista_prefissi;
    }
    catch( Exception e )
    {
      throw e;
    }
  }



  /**
   * Collects every non-null routing number as both key and value, so callers can test membership
   * with containsKey. Repeated numbers collapse into one entry, and the table is empty when no row
   * qualifies.
   */
  public Hashtable getRoutingNumber() throws Exception
  {
    ResultSet rs = null;
    Olo[] olo = null;
    
    PreparedStatement pstmt = null;
    Connection c = null;
    
    Hashtable mnpRouting = new Hashtable();
    String appRouting = null;
    
    try
    {
      c = getConnection();
      
      pstmt = c.prepareStatement( sql_getRoutingNumber );
      
      rs = pstmt.executeQuery();
      while( rs.next() )
      {
        appRouting = rs.getString("routing_number");
        mnpRouting.put(appRouting, appRouting);
      }
      
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, c );
    }
    return mnpRouting;
  
  }

/**
 * Operators with flag_terze_parti = 1, each with its prefix set; null when there are none. Errors
 * are printed before being rethrown.
 */
public Olo[] getOloByTerzeParti() throws Exception
  {
    ResultSet rs = null;
    Olo[] olo = null;
    PreparedStatement pstmt = null;
    Connection conn = null;
    try
    {
      try
      {
        conn = getConnection();
      
        pstmt = conn.prepareStatement( getOloByterzeParti );
      
        rs = pstmt.executeQuery();
      
        olo = buildOlo( rs );
           
        if( olo == null )
          return null;
        
        closeAll( rs, pstmt, null );
      
        // lista dei prefissi
        pstmt = conn.prepareStatement( getPrefixListByOlo );
      
        HashSet lista_prefissi = null;
      
        for( int i = 0; i < olo.length; i++ )
        {
          pstmt.setInt( 1, olo[i].getCod_olo() );
      
          rs = pstmt.executeQuery();
      
          lista_prefissi = getListaPrefissiByOlo( olo[i].getCod_olo(), rs );
      
          olo[i].setPrefix( lista_prefissi );
          
          closeAll( rs, null, null );
          // Clearing rs means the finally block gets null rather than the result set just closed.
          rs = null;
        }      
        return olo;
      }
      catch( Exception e )
      {
      	e.printStackTrace();
        throw e;
      }
    }
    finally
    {
      closeAll( rs, pstmt, conn );
    }
  }
  
  
  /**
   * Same per-operator prefix loading for rows with FLAG_DONATING = 1, with the SQL held in a local
   * string.
   */
  public Olo[] getOloByFlagDonating() throws Exception
  {
	  String getOloByterzePartiPiuNOVA = "SELECT * FROM MNP_OLO WHERE FLAG_DONATING = 1";
    ResultSet rs = null;
    Olo[] olo = null;
    PreparedStatement pstmt = null;
    Connection conn = null;
    try
    {
      try
      {
        conn = getConnection();
      
        pstmt = conn.prepareStatement( getOloByterzePartiPiuNOVA );
      
        rs = pstmt.executeQuery();
      
        olo = buildOlo( rs );
           
        if( olo == null )
          return null;
        
        closeAll( rs, pstmt, null );
      
        // lista dei prefissi
        pstmt = conn.prepareStatement( getPrefixListByOlo );
      
        HashSet lista_prefissi = null;
      
        for( int i = 0; i < olo.length; i++ )
        {
          pstmt.setInt( 1, olo[i].getCod_olo() );
      
          rs = pstmt.executeQuery();
      
          lista_prefissi = getListaPrefissiByOlo( olo[i].getCod_olo(), rs );
      
          olo[i].setPrefix( lista_prefissi );
          
          closeAll( rs, null, null );
          rs = null;
        }      
        return olo;
      }
      catch( Exception e )
      {
      	e.printStackTrace();
        throw e;
      }
    }
    finally
    {
      closeAll( rs, pstmt, conn );
    }
  }
  
  
  /**
   * Third-party operators whose DESC_OLO differs from cod_donating, each with its prefix set; null
   * when none remain.
   */
  public Olo[] getOloByTerzePartiMenoDonating(String cod_donating) throws Exception
  {
    ResultSet rs = null;
    Olo[] olo = null;
    PreparedStatement pstmt = null;
    Connection conn = null;
    try
    {
      try
      {
        conn = getConnection();
      
        pstmt = conn.prepareStatement( getOloByterzePartiMenoDonating );
      
        pstmt.setString(1, cod_donating);
        
        rs = pstmt.executeQuery();
      
        olo = buildOlo( rs );
           
        if( olo == null )
          return null;
        
        closeAll( rs, pstmt, null );
      
        // lista dei prefissi
        pstmt = conn.prepareStatement( getPrefixListByOlo );
      
        HashSet lista_prefissi = null;
      
        for( int i = 0; i < olo.length; i++ )
        {
          pstmt.setInt( 1, olo[i].getCod_olo() );
      
          rs = pstmt.executeQuery();
      
          lista_prefissi = getListaPrefissiByOlo( olo[i].getCod_olo(), rs );
      
          olo[i].setPrefix( lista_prefissi );
          
          closeAll( rs, null, null );
        }      
        return olo;
      }
      catch( Exception e )
      {
      	e.printStackTrace();
        throw e;
      }
    }
    finally
    {
      closeAll( rs, pstmt, conn );
    }
  }
  
  /**
   * The 'TIMT' row plus all third-party operators, with prefixes loaded per operator as in
   * getFullOlo.
   */
  public Olo[] getOloByterzePartiScivolo() throws Exception
  {
	    ResultSet rs = null;
	    Olo[] olo = null;
	    PreparedStatement pstmt = null;
	    Connection conn = null;
	    try
	    {
	      try
	      {
	        conn = getConnection();
	      
	        pstmt = conn.prepareStatement( getOloByterzePartiScivolo );
	      
	        rs = pstmt.executeQuery();
	      
	        olo = buildOlo( rs );
	           
	        if( olo == null )
	          return null;
	        
	        closeAll( rs, pstmt, null );
	      
	        // lista dei prefissi
	        pstmt = conn.prepareStatement( getPrefixListByOlo );
	      
	        HashSet lista_prefissi = null;
	      
	        for( int i = 0; i < olo.length; i++ )
	        {
	          pstmt.setInt( 1, olo[i].getCod_olo() );
	      
	          rs = pstmt.executeQuery();
	      
	          lista_prefissi = getListaPrefissiByOlo( olo[i].getCod_olo(), rs );
	      
	          olo[i].setPrefix( lista_prefissi );
	          
	          closeAll( rs, null, null );
	        }      
	        return olo;
	      }
	      catch( Exception e )
	      {
	      	e.printStackTrace();
	        throw e;
	      }
	    }
	    finally
	    {
	      closeAll( rs, pstmt, conn );
	    }
	  }

  
  
  
  /**
   * The two rows named in getOLOTIM, each with its prefix set; null when neither exists.
   */
  public Olo[] getOloTIM() throws Exception
  {
	    ResultSet rs = null;
	    Olo[] olo = null;
	    PreparedStatement pstmt = null;
	    Connection conn = null;
	    try
	    {
	      try
	      {
	        conn = getConnection();
	      
	        pstmt = conn.prepareStatement( getOLOTIM);
	      
	        rs = pstmt.executeQuery();
	      
	        olo = buildOlo( rs );
	           
	        if( olo == null )
	          return null;
	        
	        closeAll( rs, pstmt, null );
	      
	        // lista dei prefissi
	        pstmt = conn.prepareStatement( getPrefixListByOlo );
	      
	        HashSet lista_prefissi = null;
	      
	        for( int i = 0; i < olo.length; i++ )
	        {
	          pstmt.setInt( 1, olo[i].getCod_olo() );
	      
	          rs = pstmt.executeQuery();
	      
	          lista_prefissi = getListaPrefissiByOlo( olo[i].getCod_olo(), rs );
	      
	          olo[i].setPrefix( lista_prefissi );
	          
	          closeAll( rs, null, null );
	        }      
	        return olo;
	      }
	      catch( Exception e )
	      {
	      	e.printStackTrace();
	        throw e;
	      }
	    }
	    finally
	    {
	      closeAll( rs, pstmt, conn );
	    }
	  }
  

  
	/**
	 * True when at least one prefix row matches. An empty operatore checks the prefix alone;
	 * otherwise the prefix must belong to the operator with that desc_olo. For example, ("347",
	 * "") uses sqlIsValidPrefix. operatore must be non-null because equalsIgnoreCase is called on
	 * it.
	 */
	public boolean isValidPrefix(String prefix, String operatore) throws Exception 
	{
    boolean ret = false;
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
        conn = getConnection();
      
        if(!operatore.equalsIgnoreCase("")){
        	pstmt = conn.prepareStatement( sqlIsValidPrefixByCodOp );
      
        	pstmt.setString(1, prefix );
        	pstmt.setString(2, operatore );
	      	rs = pstmt.executeQuery();
        }else{
         	pstmt = conn.prepareStatement( sqlIsValidPrefix );
      
         	pstmt.setString(1, prefix );

        	rs = pstmt.executeQuery();        	
        }
    	if(rs.next())
    		ret = true;
    	else
    		ret = false;
	}
	catch(Exception ex)
	{
		// Rolls back only when auto-commit is off, since only then can a transaction be open; the
		// exception is then rethrown.
		if (conn != null && !conn.getAutoCommit())
			conn.rollback();
	  throw ex;
	}      
    finally
    {
			closeAll(rs, pstmt, conn);    	
    }
    
    return ret;
  }

  /**
   * Returns flag_invio from the first row matching desc_olo, and throws "Operatore inesistente"
   * when no row matches.
   */
  public int getOloFlagInvio( String desc_olo ) throws Exception
  {
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    int ret = 0;
    Connection conn = null;
    
    try
    {
      conn = getConnection();
      
      pstmt = conn.prepareStatement( sqlSelectFlagInvio );
      
      pstmt.setString( 1, desc_olo);
      
      rs = pstmt.executeQuery();
      
      if( rs.next() )
      {
        ret = rs.getInt( "flag_invio" );
      }
      else
      {
        throw new Exception( "Operatore inesistente" );
      }
      
      return ret;
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, conn );
    }
  }
  
  /**
   * Linear, case-sensitive scan of getFullOlo for desc_olo, returning -1 when nothing matches.
   * Each call reloads every operator and runs one prefix query per operator.
   */
  public int getCodOLO( String desc_olo ) throws Exception
  {
    int cod_olo = -1;
    Olo[] elencoOLO = getFullOlo();
    for (int i = 0; i < elencoOLO.length; i++)
    {
      if (elencoOLO[i].getDesc_olo().equals(desc_olo))
      {
        return elencoOLO[i].getCod_olo();
      }
    }
    return cod_olo;
  }

	/**
	 * Reverse of getCodOLO: returns the first description whose code equals cod_olo, or null,
	 * after the same full reload.
	 */
	public String getDescOLO( int cod_olo ) throws Exception
	{
    String desc_olo = null;
    Olo[] elencoOLO = getFullOlo();
    for (int i = 0; i < elencoOLO.length; i++)
    {
      if (elencoOLO[i].getCod_olo() == cod_olo)
      {
        return elencoOLO[i].getDesc_olo();
      }
    }
    return desc_olo;
	}
	
  /**
   * Loads one operator by its code together with its prefix set; null when absent, and an
   * exception when the code matches more than one row.
   */
  public Olo getFullOloById( int codOlo ) throws Exception
  {
    ResultSet rs = null;
    Olo[] olo = null;
    
    PreparedStatement pstmt = null;
    Connection c = null;
    
    try
    {
      c = getConnection();
      
      // dati dell'olo
      pstmt = c.prepareStatement( getOloById );
      
      pstmt.setInt(1, codOlo );
      
      rs = pstmt.executeQuery();

      olo = buildOlo( rs );
       
      if( olo == null )
      {
        return null;
      }
      if( olo.length > 1 ) 
      {
        throw new Exception( "Troppi olo per un codice olo" );
      }
      
      closeAll( rs, pstmt, null );
      
      // lista dei prefissi
      pstmt = c.prepareStatement( getPrefixListByOlo );
      
      pstmt.setInt( 1, olo[0].getCod_olo() );
      
      rs = pstmt.executeQuery();
      
      HashSet lista_prefissi = getListaPrefissiByOlo( olo[0].getCod_olo(), rs );
      
      olo[0].setPrefix( lista_prefissi );

      return olo[0];            
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      closeAll( rs, pstmt, c );      
    }
  }

  /**
   * Descriptions of the third-party operators in query order; the null guard in the loop turns the
   * no-operator case into an empty list.
   */
  public List getOloDescByTerzeParti() throws Exception
  {
    List result = new ArrayList();
    Olo[] olo = getOloByTerzeParti();
    for( int i = 0; olo != null && i < olo.length; i++ )
    {
      result.add(olo[i].getDesc_olo()); 
    }
    return result;
  }
  
  /**
   * Descriptions of all operators in query order, or an empty list when the table is empty.
   */
  public List getOloDesc() throws Exception
  {
    List result = new ArrayList();
    Olo[] olo = getFullOlo();
    for( int i = 0; olo != null && i < olo.length; i++ )
    {
      result.add(olo[i].getDesc_olo()); 
    }
    return result;
  }

	/**
	 * If several rows share descOlo, the last row read wins; the result is null when no row
	 * matches or the column is null.
	 */
	public String getRoutingNumberByDESC_OLO(String descOlo) throws Exception
	{
		
		ResultSet rs = null;

		PreparedStatement pstmt = null;
		Connection c = null;       
		String routingNumber = null;
    
		try
		{
			c = getConnection();
      
			pstmt = c.prepareStatement( sql_getRoutingNumberByDESC_OLO );

			pstmt.setString(1,descOlo);
      
			rs = pstmt.executeQuery();
      
			while( rs.next() )
			{
				routingNumber = rs.getString("ROUTING_NUMBER");
			}
      
			closeAll( rs, pstmt, null );
      
			return routingNumber;            
		}
		catch( Exception e )
		{
			throw e;
		}
		finally
		{
			closeAll( rs, pstmt, c );
		}
	
	}
	
	/**
	 * Maps each trimmed prefix to its trimmed operator description; when a prefix occurs under
	 * several operators, the row read last replaces the earlier ones.
	 */
	public HashMap getPrefixOloMap() throws Exception 
	{
		
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection c = null;
		HashMap prefixMap = new HashMap();
		
		String prefix = null;
		String olo = null;
		try
		{
			c = getConnection();
			
			
			pstmt = c.prepareStatement(getPrefixOloList);
		
			rs = pstmt.executeQuery();
			
			while (rs.next ())
			{
				prefix = rs.getString("prefix").trim();
				olo = rs.getString("desc_olo").trim();
				prefixMap.put(prefix,olo);
			}
					
			
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll (rs, pstmt, c);
		}

		return prefixMap;
		
	}
}
