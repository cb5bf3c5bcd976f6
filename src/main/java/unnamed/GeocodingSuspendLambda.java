/*
 * A coroutine body that geocodes a place-name query with Android's Geocoder in one of two modes
 * chosen by the variant byte. Variant 0 returns up to five named results, with duplicates removed.
 * Any other variant resolves the query to a single coordinate pair, or to a failure carrying a
 * localized message. invoke makes a fresh copy through create and runs invokeSuspend on it, so the
 * activity, query and variant carry over unchanged into each run.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class GeocodingSuspendLambda extends SuspendLambdaBase implements SuspendFunction  {
    /**
     * 0 selects the result-list mode; any other value selects the single-lookup mode.
     */
    public final byte variant;
    public final MainActivityBase activity;
    public final String query;
    public GeocodingSuspendLambda(MainActivityBase activity, String query, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        // Both branches of the switch do the same thing: make a copy bound to the new
        // continuation, then run its body with Unit as the starting result.
        byte v = variant;
        Object ret = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope)scopeObject;
        Continuation cont = (Continuation)continuationObject;
        switch (v) {
            case 0: {
                GeocodingSuspendLambda lambda = (GeocodingSuspendLambda)create(cont, scope);
                ret = lambda.invokeSuspend(ret);
                break;
            }
            default: {
                GeocodingSuspendLambda lambda = (GeocodingSuspendLambda)create(cont, scope);
                ret = lambda.invokeSuspend(ret);
            }
        }
        return ret;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        byte v = variant;
        GeocodingSuspendLambda lambda;
        String q = query;
        MainActivityBase a = activity;
        switch (v) {
            case 0:
                lambda = new GeocodingSuspendLambda(a, q, continuation, (byte) 0);
                break;
            default:
                lambda = new GeocodingSuspendLambda(a, q, continuation, (byte) 1);
                break;
        }
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        byte v = variant;
        String q = query;
        Context ctx = activity;
        switch (v) {
            case 0: {
                // Rethrows at once if the coroutine was resumed with a failure, before any lookup
                // is made.
                ResultKt.throwOnFailure($result);
                // With no geocoder backend or no network connection, an empty list is returned and
                // no lookup is attempted.
                if (!Geocoder.isPresent() || !AppUtils.isNetworkAvailable(ctx)) {
                    return CollectionsKt.emptyList();
                } else {
                    try {
                        Geocoder geocoder = new Geocoder(ctx);
                        // Up to five matches are requested, and a null reply is treated as no
                        // matches.
                        Iterable addresses = geocoder.getFromLocationName(q, 5);
                        if (addresses == null) {
                            addresses = CollectionsKt.emptyList();
                        }

                        ArrayList results = new ArrayList<>();

                        Address addr;
                        Iterator iterator = addresses.iterator();
                        while (iterator.hasNext()) {
                            GeocodingResult geocodingResult = null;
                            addr = (Address)iterator.next();
                            String addrText = addr.getAddressLine(0);
                            // Addresses with no first address line produce no result and are
                            // skipped.
                            if (addrText == null) {
                                geocodingResult = null;
                            } else {
                                String name = addr.getFeatureName();
                                // A blank feature name, or one made only of digits such as a house
                                // number "12", is discarded, and a name is taken from the address
                                // line instead.
                                if (name == null || StringsKt.isBlank(name) || Pattern.compile("\\d+").matcher(name).matches()) {
                                    name = null;
                                }

                                if (name == null) {
                                    // Fall back to the address line up to its first comma
                                    int commaIndex = StringsKt.indexOf(addrText, ",", 0, false);
                                    name = commaIndex == -1 ? addrText : addrText.substring(0, commaIndex);
                                }
                                // When the address line starts with the name, the name is cut off
                                // and the remaining commas become spaces. For example, name "Park"
                                // with line "Park, Main St, Town" gives "  Main St  Town", with
                                // the spaces left untrimmed.
                                String address = StringsKt.startsWith(addrText, name, false)
                                        ? StringsKt.replace(StringsKt.removePrefix(addrText, name), ',', ' ', false)
                                        : addrText;
                                geocodingResult = new GeocodingResult(name, address, addr.getLatitude(), addr.getLongitude());
                            }

                            if (geocodingResult != null) {
                                results.add(geocodingResult);
                            }
                        }

                        ArrayList distinct = new ArrayList<>();
                        HashSet seen = new HashSet<>();
                        int size = results.size();
                        for (int i = 0; i < size; i++) {
                            Object item = results.get(i);
                            GeocodingResult result = (GeocodingResult)item;
                            // Results count as duplicates when their name and address joined
                            // together are equal. The first occurrence is kept, and the original
                            // order is preserved.
                            String key = result.name + result.address;
                            if (seen.add(key)) {
                                distinct.add(item);
                            }
                        }

                        return distinct;
                    } catch (IOException e) {
                    } catch (IllegalArgumentException e) { }
                    // Reached only when the geocoder threw an IOException or an
                    // IllegalArgumentException; both cases give an empty list.
                    return CollectionsKt.emptyList();
                }
            }
            default: {
                ResultKt.throwOnFailure($result);
                Object outcome;
                try {
                    Geocoder geocoder = new Geocoder(ctx);
                    List<Address> list = geocoder.getFromLocationName(q, 1);
                    // Only the first match is used, and a null or empty reply counts as not found.
                    Address found = list != null ? CollectionsKt.firstOrNull(list) : null;
                    if (found != null) {
                        outcome = new GeocodingSuccess(found.getLatitude(), found.getLongitude());
                    } else {
                        String message = ctx.getString(R.string.geocoding_error_not_found);
                        outcome = new GeocodingFailure(message);
                    }
                } catch (IOException e) {
                    // An I/O failure gets the network message, while an empty result or an
                    // IllegalArgumentException both get the not-found message.
                    String message = ctx.getString(R.string.geocoding_error_network);
                    outcome = new GeocodingFailure(message);
                } catch (IllegalArgumentException e) {
                    String message = ctx.getString(R.string.geocoding_error_not_found);
                    outcome = new GeocodingFailure(message);
                }

                return outcome;
            }
        }
    }
}
