package mnp.objects.dao.dbcgo;

/**
 * Notifica verso DBCGO di una richiesta di porting (terze parti). Usa solo i campi comuni.
 */
public class NotificaDbcGoPortingOut extends NotificaDbcGoOut {

    private static final long serialVersionUID = 1L;

}
