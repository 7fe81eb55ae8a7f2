package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.worldcup.model.Group;
import sky.com.worldcup.model.Match;

//ventana de detalle de un grupo del mundial, contiene lista de partidos
public class WorldCupGroupFragment extends BaseActionFragment implements ContentListener, View.OnClickListener
{
    public boolean refreshing = false;
    //contiene el identificador de la llave de actualizacion de notificacion
    public String cacheKey;
    //referencia a la ventana
    public static WeakReference<WorldCupGroupFragment> instance;
    //retorna la instancia de la ventana
    public static WorldCupGroupFragment getInstance()
    {
        // Returns the fragment only while the weak reference still holds it and getActivity() is non-null;
        // otherwise null, so callers must check the result.
        if (instance != null && instance.get() != null && instance.get().getActivity() != null) {
            return instance.get();
        }
        return null;
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_wc_group_detail;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        // The ":group" argument must be present with a non-empty code. cacheKey uses only the last
        // character of that code, lowercased; e.g. code "Group A" gives "wc18_groupa". loadMatches
        // and mergeUpdates derive the cache id from the same character.
        super.onViewCreated(view, savedInstanceState);
        //guardamos la instancia de la ventana
        instance = new WeakReference<WorldCupGroupFragment>(this);
        //obtenemos el contenedor del grupo
        group = getArguments().getParcelable(":group");
        //colocamos el nombre de la llave de actualizacion del servicio de notificaciones
        cacheKey = ("wc18_group" + group.code.charAt(group.code.length() - 1)).toLowerCase();
        //obtenemos el componente de recarga de informacion
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        //definimos la accion que se ejecuta al recargar
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always forces a server download, ignoring any cached copy.
                loadMatches(true);
            }
        });
        //colocamos los colores al componente para el movimiento
        swipeRefresh.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);
        //creamos el adaptador de los partidos
        adapter = new MatchListAdapter(matches, this, this, this, sky.com.R.layout.item_list_wc_match_green, sky.com.R.layout.list_header_wc_group_jornada);
        //obtenemos el listview de partidos
        listView = (ListView) view.findViewById(sky.com.R.id.list);
        //asociamos el adaptador a la lista
        listView.setAdapter(adapter);
        //activamos la seleccion del componente
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        //obtenemos la barra de accion de la ventana
        ActionBar ab = ((BaseActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            if (!DialogToastUtil.dialogShowing) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }
        if (DialogToastUtil.dialogShowing) {
            //quitamos la sombra de la barra de controles
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.wc_toolbar_shadow));
            //quitamos la imagen de fondo
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.wc_background));
        }
        //cargamos los datos de la lista de partidos
        loadMatches(false);
    }

    //ejecuta la accion cuando se selecciona un elemento de la lista
    @Override
    public final void onItemClick(final int position, Object item) {
        // The item is cast to Match, so the adapter must pass only Match objects here; any other
        // type throws ClassCastException.
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg:match", (Match) item);
        MatchNavigator.open(arguments, this);
    }

    @Override
    public final CharSequence getTitleText() {
        //colocamos un espacio vacio en la parte superior
        return " ";
    }

    //carga la informacion de los partidos desde el servidor o memoria cache
    public final void loadMatches(boolean loadFromServer)
    {
        //obtenemos la llave del grupo
        String groupId = ArrayUtils.lookup(group.code.charAt(group.code.length() - 1) + "");

        //si ya se esta cargando la lista de partidos
        if (MediaCache.isRunning(sky.com.R.id.cache_world_cup, "817" + groupId)) {
            //salimos de la funcion
            return;
        }

        //si se debe cargar la peticion desde el servidor, o el grupo de partidos actual no se encuentra en memoria cache
        boolean downloadData = loadFromServer || !MediaCache.isCached(sky.com.R.id.cache_world_cup, 817);

        //activamos el componente de recarga en la interfaz grafica
        swipeRefresh.setRefreshing(true);

        //hacemos una peticion a al servidor para obtener los datos actualizados de los grupos
        MediaCache.fetch(sky.com.R.id.cache_world_cup, "817" + groupId, null, this, new MediaCache.Callback() {
            @Override
            public void onResult(Object param, boolean fromCache)
            {
                // Inside this callback, this is the callback object, not the fragment; the
                // fragment is reached through frag.
                WorldCupGroupFragment frag = WorldCupGroupFragment.this;

                //detenemos el componente de recarga en la interfaz grafica
                frag.swipeRefresh.setRefreshing(false);

                //si se obtuvieron datos
                if (param != null) {

                    //obtenemos el json y limpiamos la lista
                    String result = (String) param;
                    // The list is cleared before parsing. If the JSON fails partway, the list
                    // keeps only the rows parsed so far, and the index and adapter are still
                    // refreshed.
                    frag.matches.clear();
                    try {
                        //obtenemos los datos de los partidos
                        JSONObject json = new JSONObject(result);
                        // The whole document is kept so mergeUpdates can patch rows by position
                        // and rewrite the cache file. Row j of "r" must stay in step with
                        // matches.get(j).
                        frag.matchesJson = json;
                        // Expected shape: {"s":[{"r":[[...],[...]]}]}; only the first element of
                        // "s" is read.
                        JSONArray jsonLista = json.getJSONArray("s").getJSONObject(0).getJSONArray("r");

                        //rellenamos el arreglo de resultados
                        for (int i = 0; i < jsonLista.length(); i++) {
                            JSONArray jsonPartido = jsonLista.getJSONArray(i);
                            // Row order is kept, which mergeUpdates relies on when it writes back
                            // by index.
                            frag.matches.add(new Match(jsonPartido));
                        }
                    } catch (JSONException e) {

                    }
                    //generamos una referencia de los partidos
                    frag.updateMatchIndex();
                    //notificamos la actualizacion de los datos
                    frag.adapter.notifyDataSetChanged();

                    //si existen controles en la ventana
                    if (frag.getView() != null) {
                        //ejecutamos una accion despues de algunos milisegundos
                        frag.getView().postDelayed(new ViewHighlightRunnable(frag), 1500l);
                    }

                } else {
                    // A null param is treated as a failed load; the current list is left as it
                    // was.
                    Toast.makeText(frag.getActivity(), "Verifique su conexión, no se pudo cargar el contenido más reciente.", Toast.LENGTH_LONG).show();
                }
            }
        }, downloadData ? (long) 1 : (long) -1);
    }

    //referencia a la informacion del grupo de partidos
    public Group group;
    //componente de la lista de partidos
    public ListView listView;
    //true once a row of the list has been highlighted (ViewHighlightRunnable)
    public boolean childHighlighted;
    //referencia al adaptador de los partidos
    public MatchListAdapter adapter;
    //json de donde se obtuvieron los datos de los partidos
    public JSONObject matchesJson;
    //arreglo que contiene la informacion de cada partido
    public final ArrayList<Match> matches = new ArrayList<Match>();
    //componente para recargar los datos
    public SwipeRefreshLayout swipeRefresh;
    //relaciona cada partido en juego con una llave derivada de su hora de inicio
    public final HashMap<Integer, Match> matchesByMinute = new HashMap<Integer, Match>();

    //almacena una referencia de cada partido en juego y arranca el hilo de actualizacion
    public final void updateMatchIndex()
    {
        //borramos la referencia
        matchesByMinute.clear();

        //obtenemos cada partido del grupo
        for (Match m : matches) {

            //si el partido se esta jugando
            if (m.isInPlay()) {
                //obtenemos la hora de inicio del partido en milisegundos
                long kick = m.kickoffTime.getTime();
                //usamos el residuo de la hora de inicio como llave
                int minute = (int) (kick % 60000);
                //agregamos el partido con su respectiva llave en la referencia
                matchesByMinute.put(minute, m);
            }
        }
        //si el hilo no ha sido creado, o ya no se esta ejecutando
        if (refreshThread == null || !refreshThread.isAlive()) {
            //creamos el objeto que gestionara el hilo
            refreshThread = new Thread(new MatchMinuteRunnable(this));
            //iniciamos el hilo
            refreshThread.start();
        }
    }

    //combina los partidos actualizados con la lista actual y guarda el resultado
    public final void mergeUpdates(JSONObject updateJson)
    {
        // A null update is ignored. matchesJson must already hold a loaded document, because rows
        // are written into it below.
        if (updateJson == null) {
            return;
        }

        // A JSONException stops everything that follows. Matches already replaced stay replaced,
        // but the adapter refresh, the index rebuild and the file save are skipped. The file is
        // saved under the same cache id that loadMatches fetches, so the next cached load reads
        // the merged data.
        try {
            //obtenemos el json de los partidos actualizados
            JSONArray updateArray = updateJson.getJSONArray("s").getJSONObject(0).getJSONArray("r");

            //recorremos cada uno de los partidos
            for (int i = 0; i < updateArray.length(); i++) {
                //obtenemos el json del partido
                JSONArray updateZike = updateArray.getJSONArray(i);
                //obtenemos el objeto que contiene la informacion del partido actualizado
                Match updateMatch = new Match(updateZike);
                //recorremos cada partido del listado
                for (int j = 0; j < matches.size(); j++) {
                    //si coinciden los identificadores de los partido
                    if (matches.get(j).matchId.equals(updateMatch.matchId)) {
                        //reemplazamos la informacion obsoleta por la datos actualizados
                        matches.set(j, updateMatch);
                        // Every list entry with a matching id is replaced, not just the first, and
                        // the same position in matchesJson gets the raw row.
                        matchesJson.getJSONArray("s").getJSONObject(0).getJSONArray("r").put(j, updateZike);
                    }
                }
            }

            //si la pantalla del grupo esta activa
            if (getInstance() != null && getActivity() != null) {
                //notificamos los cambios directamente en la interfaz grafica
                getActivity().runOnUiThread(new Runnable() {
                    // Notifying goes through runOnUiThread, so it happens on the main thread
                    // whichever thread calls mergeUpdates.
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
            //almacenamos una referencia de cada partido en juego
            updateMatchIndex();

            //obtenemos el nombre del archivo donde se almacenara el resultado de la consulta
            String path = MediaCache.fileFor(null, sky.com.R.id.cache_world_cup, "817" + ArrayUtils.lookup(group.code.charAt(group.code.length() - 1) + ""));
            //guardamos el json en un archivo
            MediaCache.saveText(path, matchesJson.toString());

        } catch (JSONException e) {
            return;
        }
    }

    //hilo que gestiona las actualizaciones de los partidos en tiempo real
    public Thread refreshThread;

    @Override
    public void onClick(View view)
    {
        //si se presiono el boton para abrir la app externa
        if (view.getId() == sky.com.R.id.btn_open_btg) {
            // Any exception, not only ActivityNotFoundException, falls through to the store links.
            try{
                //intentamos abrir la app instalada
                Intent btgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("partnerapp://"));
                btgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(btgIntent);
            }catch (Exception e1){
                // The market link is tried first; if no app handles it, the web store page is
                // opened instead.
                try{
                    //abrimos la tienda de google si falla la app
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.partnerapp")));
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp")));
                }
            }
            return;
        }

        //si se presionaron los botones de notificaiones
        switch (view.getId())
        {
            case sky.com.R.id.wc_toggle_notification_button:
                // The view tag starts both the preference key and the topic name; e.g. tag "12"
                // gives topic "12_notif", or "12_notif_ca" when isNotMexico is set, and preference
                // "pref_wc_notif_match_12_notif". A null tag becomes the text "null". After the
                // toggle, the stored value is read back, and that value decides the icon and the
                // subscription.
                String key = view.getTag() + "";

                //si se pueden activar las notificaciones
                if (App.flags.flag2AndActivated || App.regionCheck.isNotMexico) {

                    //obtenemos el sufijo de la notificacion
                    String notifToken = App.regionCheck.isNotMexico ? "_notif_ca" : "_notif";
                    //generamos el identificador de la actualizacion
                    key += notifToken;
                    //obtenemos el estado de la configuracion de preferencia
                    boolean isEnabled = PrefsHelper.getBoolean("pref_wc_notif_match_" + key);
                    //invertimos el estado del valor
                    PrefsHelper.putBoolean("pref_wc_notif_match_".concat(key), !isEnabled);
                    //obtenemos el nuevo estado del valor
                    isEnabled = PrefsHelper.getBoolean("pref_wc_notif_match_" + key);
                    //si se subscribio a la actualizacion
                    if (isEnabled) {
                        //colocamos el icono de la campana con la alerta
                        ((ImageView) view).setImageResource(sky.com.R.drawable.ic_action_notif_on);
                        //subscribimos la notificacion
                        TopicSubscriptions.subscribe(key, true);
                    } else {
                        //colocamos el icono de la campana normal
                        ((ImageView) view).setImageResource(sky.com.R.drawable.ic_action_notif_outline);
                        //removemos la actualizacion
                        TopicSubscriptions.unsubscribe(key);
                    }
                }else {
                    //no puede activar las notificaciones e informa que no puede activarlas
                    Context context = getActivity();
                    //declaramos los textos de los botones
                    String[] bu = App.flags.notTabletOrMexico.booleanValue()
                            ? new String[]{"Cancelar", "Iniciar sesión"}
                            : new String[]{"Aceptar"};
                    //mostramos la alerta
                    DialogToastUtil.showAlertDialog(context, sky.com.R.string.reminder_edition_info_label, sky.com.R.drawable.ic_action_about_light, context.getString(sky.com.R.string.wc_no_notifications_allowed), 0, new DialogInterface.OnClickListener() {
                        // Only the positive button acts, opening SEL with request code 19; the
                        // other buttons do nothing here.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //si se presiona el boton positivo
                            if(which == DialogInterface.BUTTON_POSITIVE)
                                //abrimos la ventana de acceso
                                SEL.openForResult(19, WorldCupGroupFragment.this);
                        }
                    }, bu);
                }
                break;
        }
    }

    /**
     * The group topic is dropped while paused and subscribed again in onResume, so group updates
     * arrive only while the screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        //se elimina la actualización las notificaciones del grupo
        TopicSubscriptions.unsubscribe(cacheKey);
    }

    @Override
    public void onResume() {
        // Every resume forces a download. updateMatchIndex first runs on the current list; the
        // fetch callback runs it again once new data arrives.
        super.onResume();
        //cargamos los datos de la lista de partidos
        loadMatches(true);
        //activamos la actualizacion de las notificaciones
        TopicSubscriptions.subscribe(cacheKey, false);
        //notificamos la actualizacion de los datos
        adapter.notifyDataSetChanged();
        //almacenamos una referencia de cada partido en juego
        updateMatchIndex();
    }
}
