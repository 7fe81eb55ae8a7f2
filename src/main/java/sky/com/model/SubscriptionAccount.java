/*
 * Holds a subscriber's account profile and its list of receivers. It is built either from a server
 * response read through ResponseReader or from a JSON string that toJson produced, so a session
 * can be saved and restored under the same keys. Both constructors end by calling
 * resolvePackageLevel, which throws SystemException for a package code outside its known groups,
 * so an account with such a package cannot be built. The response constructor also rejects any
 * country other than MEX. checkPpvEligibility and getActiveReceptors then read the finished
 * account to decide whether pay-per-view is allowed.
 */
package sky.com.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.base.SystemException;

import unnamed.DateUtils;
import unnamed.ResponseReader;

public final class SubscriptionAccount {

    public final String username;
    public final String accountNumber;
    public final String packageCode;
    public final String customerName;
    public final String contactRowId;
    public final String country;
    public final String platform;
    public final String organizationType;
    public final String accountType;
    public final String accountStatus;
    /**
     * True only when the response field BanderaNoOPPV is exactly "Y", compared case-sensitively;
     * toJson writes it back as a JSON boolean.
     */
    public final boolean oppvBlocked;
    /**
     * Holds either the integer supplied by the server or, when that field is blank, the default
     * time zone's offset from UTC in milliseconds at construction time, including daylight saving.
     */
    public final int timeOffset;
    /**
     * The only non-final field, so the session token can be replaced without rebuilding the
     * account.
     */
    public String token;

    /**
     * Kept in response order. The response constructor names each entry "Receptor 1", "Receptor 2"
     * and so on, while the JSON constructor restores the stored alias.
     */
    public final ArrayList<Receptor> receptors;

    /**
     * Reads the account fields from a login response; the fields read with getStringOrDefault fall
     * back to an empty string when absent. Throws SystemException when the country is not MEX
     * (compared ignoring case) or when resolvePackageLevel does not recognize the package code.
     */
    public SubscriptionAccount(final Context context, final ResponseReader resReader, final String username, final String token) throws SystemException {
        this.receptors = new ArrayList<>();
        this.username = username;
        this.token = token;
        this.accountNumber = resReader.getString("cuenta");
        this.packageCode = resReader.getText("paquete");
        this.customerName = resReader.getText("Nombre");
        this.contactRowId = resReader.getText("ContactoRowId");
        this.country = resReader.getText("Pais");
        this.platform = resReader.getText("Plataforma");
        this.organizationType = resReader.getStringOrDefault("TipoOrganizacion", "");
        this.accountType = resReader.getText("TipoDeCuenta");
        this.accountStatus = resReader.getStringOrDefault("StatusCuenta", "");
        this.oppvBlocked = resReader.getStringOrDefault("BanderaNoOPPV", "").equals("Y");

        // Checked before the time offset and the receivers are parsed, so a non-Mexican account
        // fails without reading them.
        if(!this.country.equalsIgnoreCase("MEX")) {
            throw new SystemException(R.string.err_session_wrongCountry);
        }

        // A non-empty value must be a plain integer; anything else makes Integer.parseInt throw
        // NumberFormatException out of the constructor.
        final String stringOrBlank2 = resReader.getString("DiferenciaHoraria");
        if(stringOrBlank2.length() > 0) {
            this.timeOffset = Integer.parseInt(stringOrBlank2);
        }
        else {
            final Calendar c = DateUtils.localCalendar;
            this.timeOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        }

        // Each item of Receptores must itself be a ResponseReader. Its Serie becomes the serial
        // and its one-based position gives the alias, so the third item is named "Receptor 3".
        final ResponseReader child = (ResponseReader)resReader.getValue("Receptores");
        int i;
        for(i = 0; i < child.items.size(); ++i) {
            final ResponseReader oldWrapper = (ResponseReader)child.itemAt(i);
            final Receptor receptorListener = new Receptor(context, oldWrapper.getText("Serie"), "Receptor " + (i + 1));
            receptorListener.model = oldWrapper.getText("Tarjeta_Inteligente");
            receptorListener.version = oldWrapper.getText("Categoria");
            this.receptors.add(receptorListener);
        }

        // The returned level is discarded here; the call only validates the package, because an
        // unknown package throws and aborts construction.
        this.resolvePackageLevel();
    }

    /**
     * Writes every field except token under the same keys the JSON constructor reads, so new
     * SubscriptionAccount(ctx, a.toJson()) rebuilds an equivalent account whose token is left
     * null. Receivers are written with their alias, so custom names survive the round trip. A
     * JSONException is rethrown unchecked through sneakyThrow, which is why the method declares
     * none.
     */
    public final String toJson() {
        JSONObject jsonData;
        try {
            jsonData = new JSONObject();
            jsonData.put("username", this.username);
            jsonData.put("cuenta", this.accountNumber);
            jsonData.put("paquete", this.packageCode);
            jsonData.put("Nombre", this.customerName);
            jsonData.put("ContactoRowId", this.contactRowId);
            jsonData.put("Pais", this.country);
            jsonData.put("Plataforma", this.platform);
            jsonData.put("TipoOrganizacion", this.organizationType);
            jsonData.put("TipoDeCuenta", this.accountType);
            jsonData.put("StatusCuenta", this.accountStatus);
            jsonData.put("BanderaNoOPPV", this.oppvBlocked);
            jsonData.put("DiferenciaHoraria", this.timeOffset);

            final JSONArray data = new JSONArray();
            final Iterable<Receptor> jsonData2 = this.receptors;
            for(final Receptor receptor : jsonData2) {
                final JSONObject receptorJson = new JSONObject();
                receptorJson.put("Tarjeta_Inteligente", receptor.model);
                receptorJson.put("Serie", receptor.serial);
                receptorJson.put("Categoria", receptor.version);
                receptorJson.put("alias", receptor.deviceName);
                data.put(receptorJson);
            }

            jsonData.put("Receptores", data);
            return jsonData.toString();
        }
        catch(JSONException e) {
            throw SubscriptionAccount.sneakyThrow(e);
        }
    }

    /**
     * Throws SystemException at the first rule that fails, in this order. The account status must
     * be Activa or Reactivada Temporalmente. The organization must not be Bar/Restaurant or Hotel.
     * The OPPV block flag must be off. A channel whose hasOnlyHighChannels is true needs at least
     * one receiver from getActiveReceptors. All text comparisons ignore case, and returning
     * normally means every check passed.
     */
    public final void checkPpvEligibility(final Program.Channel2 channel) throws SystemException {
        if(!this.accountStatus.equalsIgnoreCase("Activa") && !this.accountStatus.equalsIgnoreCase("Reactivada Temporalmente")) {
            throw new SystemException(R.string.err_ppv_invalidStatus);
        }

        if(this.organizationType.equalsIgnoreCase("Bar/Restaurant") || this.organizationType.equalsIgnoreCase("Hotel")) {
            throw new SystemException(R.string.err_ppv_wrongClient);
        }

        if(this.oppvBlocked) {
            throw new SystemException(R.string.err_ppv_block);
        }

        if(channel.hasOnlyHighChannels()) {
            final ArrayList<Receptor> activeReceptors = this.getActiveReceptors();
            if(activeReceptors.size() == 0) {
                throw new SystemException(R.string.err_ppv_hdOnly);
            }
        }
    }

    /**
     * Restores an account saved by toJson. Every key is required, so a missing one makes
     * JSONObject throw JSONException. The MEX country check of the response constructor is not
     * made here, but resolvePackageLevel still runs and can throw SystemException.
     */
    public SubscriptionAccount(final Context ctx, final String json) throws JSONException, SystemException {
        final JSONObject json2 = new JSONObject(json);
        this.receptors = new ArrayList<>();
        this.username = json2.getString("username");
        this.accountNumber = json2.getString("cuenta");
        this.packageCode = json2.getString("paquete");
        this.customerName = json2.getString("Nombre");
        this.contactRowId = json2.getString("ContactoRowId");
        this.country = json2.getString("Pais");
        this.platform = json2.getString("Plataforma");
        this.organizationType = json2.getString("TipoOrganizacion");
        this.accountType = json2.getString("TipoDeCuenta");
        this.accountStatus = json2.getString("StatusCuenta");
        // Read as a boolean because toJson stores the already decoded flag, not the original "Y"
        // string.
        this.oppvBlocked = json2.getBoolean("BanderaNoOPPV");
        this.timeOffset = json2.getInt("DiferenciaHoraria");

        final JSONArray jsonMain = json2.getJSONArray("Receptores");
        for(int index = 0; index < jsonMain.length(); ++index) {
            final JSONObject jsonObject = jsonMain.getJSONObject(index);
            final Receptor receptorListener = new Receptor(ctx, jsonObject.getString("Serie"), jsonObject.getString("alias"));
            receptorListener.model = jsonObject.getString("Tarjeta_Inteligente");
            receptorListener.version = jsonObject.getString("Categoria");
            this.receptors.add(receptorListener);
        }

        this.resolvePackageLevel();
    }

    /**
     * Returns true as soon as any receiver has flagExtended set, and false for an empty list.
     */
    public final boolean hasSmartCardReceptor() {
        final Iterable<Receptor> smartcardReceptor = this.receptors;
        for(final Receptor receptor : smartcardReceptor) {
            if(receptor.flagExtended) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps the package code to a numeric level by testing groups in a fixed order and returning on
     * the first match. The smart-card check comes first and overrides any package name. Groups
     * guarded by App.regionCheck.isNotMexico apply only when that flag is false, while the VETV
     * and SKY PREPAGO groups apply in any region. Example: with the flag false, no flagExtended
     * receiver and package "combo gold", the second guarded group matches and 8 is returned. "SKY
     * PREPAGO HD" returns 9 unless the smart-card check already returned 15.
     */
    public final int resolvePackageLevel() throws SystemException {
        if(!App.regionCheck.isNotMexico && this.hasSmartCardReceptor()) {
            return 15;
        }

        if(!App.regionCheck.isNotMexico && (this.packageCode.equalsIgnoreCase("UNIVERSE") || this.packageCode.equalsIgnoreCase("HBO") ||
            this.packageCode.equalsIgnoreCase("MOVIE CITY") || this.packageCode.equalsIgnoreCase("FOX+") ||
            this.packageCode.equalsIgnoreCase("FUN") || this.packageCode.equalsIgnoreCase("BASICO") ||
            this.packageCode.equalsIgnoreCase("ACCESS") ||
                this.packageCode.equalsIgnoreCase("COMBO BASICO")
                || this.packageCode.equalsIgnoreCase("COMBO FOX+ SD") ||
                this.packageCode.equalsIgnoreCase("COMBO FUN") || this.packageCode.equalsIgnoreCase("COMBO HBO MAX SD")
                ||
                this.packageCode.equalsIgnoreCase("COMBO UNIVERSE"))) {
            return 7;
        }
        else {
            String packageCode = this.packageCode;
            if(!App.regionCheck.isNotMexico && (packageCode.equalsIgnoreCase("SKY HD BLACK") || packageCode.equalsIgnoreCase("SKY HD FOX+") || packageCode.equalsIgnoreCase("SKY HD HBO MAX") ||
                    packageCode.equalsIgnoreCase("SKY HD PLATINUM") || packageCode.equalsIgnoreCase("SKY HD GOLD") || packageCode.equalsIgnoreCase("COMBO BLACK") ||
                    packageCode.equalsIgnoreCase("COMBO FOX+ HD") || packageCode.equalsIgnoreCase("COMBO HBO MAX HD") ||
                    packageCode.equalsIgnoreCase("COMBO GOLD") || packageCode.equalsIgnoreCase("COMBO PLATINUM"))) {
                return 8;
            }

            packageCode = this.packageCode;
            // The plain names VETV and SKY PREPAGO are compared case-sensitively, while their
            // COMBO forms ignore case; the same split repeats in the HD, PLUS and PLUS HD groups
            // below.
            if(packageCode.equals("VETV") || packageCode.equalsIgnoreCase("COMBO VETV") ||
                packageCode.equalsIgnoreCase("COMBO BTI VETV") || packageCode.equals("SKY PREPAGO") ||
                packageCode.equalsIgnoreCase("COMBO SKY PREPAGO") ||
                packageCode.equalsIgnoreCase("COMBO BTI SKY PREPAGO")) {
                return 5;
            }
            else {
                packageCode = this.packageCode;
                if(packageCode.equals("VETV HD") || packageCode.equalsIgnoreCase("COMBO VETV HD") ||
                    packageCode.equalsIgnoreCase("COMBO BTI VETV HD") || packageCode.equals("SKY PREPAGO HD") ||
                        packageCode.equalsIgnoreCase("COMBO SKY PREPAGO HD") ||
                        packageCode.equalsIgnoreCase("COMBO BTI SKY PREPAGO HD")) {
                    return 9;
                }
                else {
                    packageCode = this.packageCode;
                    if(packageCode.equals("VETV PLUS") || packageCode.equalsIgnoreCase("COMBO VETV PLUS") ||
                        packageCode.equalsIgnoreCase("COMBO BTI VETV PLUS") || packageCode.equals("SKY PREPAGO PLUS") ||
                            packageCode.equalsIgnoreCase("COMBO SKY PREPAGO PLUS") ||
                            packageCode.equalsIgnoreCase("COMBO BTI SKY PREPAGO PLUS")) {
                        return 3;
                    }
                    else {
                        packageCode = this.packageCode;
                        if(packageCode.equals("VETV PLUS HD") || packageCode.equalsIgnoreCase("COMBO VETV PLUS HD") ||
                            packageCode.equalsIgnoreCase("COMBO BTI VETV PLUS HD") || packageCode.equals("SKY PREPAGO PLUS HD") ||
                                packageCode.equalsIgnoreCase("COMBO SKY PREPAGO PLUS HD") ||
                                packageCode.equalsIgnoreCase("COMBO BTI SKY PREPAGO PLUS HD")) {
                            return 1009;
                        }
                        else if(!App.regionCheck.isNotMexico && (this.packageCode.equalsIgnoreCase("") ||
                                this.packageCode.equalsIgnoreCase("") || this.packageCode.equalsIgnoreCase(""))) {
                            return 6;
                        }
                        else {
                            // Reached for every code in no group; when isNotMexico is true, that
                            // means any code outside the four VETV and SKY PREPAGO groups.
                            throw new SystemException(R.string.err_session_wrongPack);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of the receivers that have flagSecure set, in list order; adding to or
     * removing from the result leaves the account's own list unchanged.
     */
    public final ArrayList<Receptor> getActiveReceptors() {
        ArrayList<Receptor> result = new ArrayList<Receptor>();
        Iterator<Receptor> receptorIterator = this.receptors.iterator();

        while(receptorIterator.hasNext()) {
            Receptor receptorListener = receptorIterator.next();
            if(receptorListener.flagSecure) {
                result.add(receptorListener);
            }
        }

        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
