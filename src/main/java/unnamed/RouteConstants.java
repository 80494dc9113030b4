/*
 * Shared constants for routing and place display. pageHtml is a page whose script asks the Google
 * Maps directions service for routes and reports the results through a window object named
 * JavaScriptInterface. calcRoute works only after onLoad has created directionsService, which
 * onLoad signals with pageLoaded(true). gm_authFailure, the global the Maps script calls on an
 * authentication failure, forwards to authenticationFailed. Duration values are in seconds and
 * distance values in meters, as the directions service returns them. placeTypes and osmTypes map
 * type keys to display resources, and mapUrls lists two map file addresses.
 */
package unnamed;

import android.support.v4.util.Pair;
import java.util.Arrays;
import java.util.List;
import ir.syvovel.ren.R;

public final class RouteConstants {
    /**
     * Plain mutable static, not final, starting at 0; every class in the process reads and writes
     * the same value.
     */
    @SuppressWarnings("unused")
    public static long lastUpdate =0L;
    
    /**
     * The literal $url$ in the script tag is a placeholder for the script address, which must
     * define google.maps or onLoad reports pageLoaded(false). calcRoute treats mode 1 as driving
     * and any other value as walking, departing now with the bestguess traffic model. On OK,
     * showSteps runs for each route r: setDirection gets step arrays and totals from legs[0]
     * alone, using duration_in_traffic when present, and then pathPointDraw(mode, r, j, lats,
     * lngs) fires for every step of every leg, with j restarting at 0 in each leg.
     * directionFinished(mode) comes after all routes. Error statuses go to pageLoaded(false),
     * tooLongRouteError, noResultFound, requestDenied or invalidRequest.
     */
    public static String pageHtml = "<html>" +
            "  <head><title></title>" +
            "    <meta name='viewport' content='initial-scale=1.0, user-scalable=no'>" +
            "    <meta charset='utf-8'>" +
            "    <style>" +
            "      html, body, #map-canvas {" +
            "        height: 100%;" +
            "        margin: 0px;" +
            "        padding: 0px" +
            "      }" +
            "  </style>" +
            "      <script src='$url$'></script>" +
            "<script>" +
            "var directionsDisplay;" +
            "var directionsService;" +
            "var stepDisplay;" +
            "var srcLat=[];" +
            "var srcLng=[];" +
            "var desLat=[];" +
            "var desLng=[];" +
            "var pathPointLat = [];" +
            "var pathPointLng=[];" +
            "var maneuvers = [];" +
            "var durationsText = [];" +
            "var durationsValue = [];" +
            "var distancesText = [];" +
            "var distancesValue = [];" +
            "var totalDurationText;" +
            "var totalDurationValue;" +
            "var totalDistancsText;" +
            "var totalDistanceValue;" +
            "var markerInstructions =[];" +
            "window.onload = onLoad;" +
            "function gm_authFailure() {" +
            "    if(window.JavaScriptInterface!=undefined){" +
            "        window.JavaScriptInterface.authenticationFailed();" +
            "    }" +
            " }" +
            "function onLoad(){" +
            "if(typeof google === 'object' && typeof google.maps === 'object'){" +
            "    directionsService = new google.maps.DirectionsService();" +
            "    if(window.JavaScriptInterface!=undefined && directionsService != undefined){" +
            "window.JavaScriptInterface.pageLoaded(true);" +
            "return;" +
            "}" +
            "}" +
            "if(window.JavaScriptInterface!=undefined){" +
            "        window.JavaScriptInterface.pageLoaded(false);" +
            "    }" +
            "}" +
            "function calcRoute( mode, startPoint_lat,startPoint_lng, endPoint_lat , endPoint_lng,provideAlternatives,additionalWaypoints){ " +
            "startPoint = new google.maps.LatLng(startPoint_lat,startPoint_lng); " +
            "endPoint = new google.maps.LatLng(endPoint_lat,endPoint_lng); " +
            " var request = {" +
            "      origin: startPoint," +
            "      destination: endPoint," +
            "      travelMode: (mode==1)? google.maps.TravelMode.DRIVING : google.maps.TravelMode.WALKING ," +
            "      provideRouteAlternatives: provideAlternatives," +
            "      optimizeWaypoints: false," +
            "      waypoints: additionalWaypoints," +
            "      drivingOptions: {departureTime: new Date(Date.now()),trafficModel: 'bestguess'}" +
            "  };" +
            "  directionsService.route(request, function(response, status) {" +
            "    switch(status){" +
            "    case google.maps.DirectionsStatus.OK:" +
            "for (var r = 0; r < response.routes.length; r++) {" +
            "  showSteps(mode,r,response);" +
            "}" +
            "if(window.JavaScriptInterface!=undefined){" +
            "window.JavaScriptInterface.directionFinished(mode);" +
            "}" +
            "break;" +
            "    case google.maps.DirectionsStatus.OVER_QUERY_LIMIT:" +
            "    case google.maps.DirectionsStatus.UNKNOWN_ERROR:" +
            "        window.JavaScriptInterface.pageLoaded(false);" +
            "        break;" +
            "    case google.maps.DirectionsStatus.MAX_WAYPOINTS_EXCEEDED:" +
            "    case google.maps.DirectionsStatus.MAX_ROUTE_LENGTH_EXCEEDED:" +
            "        window.JavaScriptInterface.tooLongRouteError();" +
            "        break;" +
            "    case google.maps.DirectionsStatus.ZERO_RESULTS:" +
            "    case google.maps.DirectionsStatus.NOT_FOUND:" +
            "        window.JavaScriptInterface.noResultFound();" +
            "        break;" +
            "    case google.maps.DirectionsStatus.REQUEST_DENIED:" +
            "        window.JavaScriptInterface.requestDenied();" +
            "        break;" +
            "    case google.maps.DirectionsStatus.INVALID_REQUEST:" +
            "        window.JavaScriptInterface.invalidRequest();" +
            "        break;" +
            "    dafault:" +
            "        window.JavaScriptInterface.unhandledError();" +
            "    }" +
            "  });" +
            "}" +
            "function showSteps(mode, r, directionResult) {" +
            "  var myRoute = directionResult.routes[r].legs[0];" +
            "  if(myRoute.duration_in_traffic!=undefined && myRoute.duration_in_traffic.text !=undefined){" +
            "    console.log(myRoute.duration_in_traffic.text);" +
            "    totalDurationText = myRoute.duration_in_traffic.text;" +
            "    totalDurationValue = myRoute.duration_in_traffic.value;" +
            "  }else{" +
            "    totalDurationText = myRoute.duration.text;" +
            "    totalDurationValue = myRoute.duration.value;" +
            "  }" +
            "  totalDistancsText = myRoute.distance.text;" +
            "  totalDistanceValue = myRoute.distance.value; " +
            "  srcLat = [];" +
            "   srcLng = [];" +
            "   desLat = [];" +
            "   desLng = [];" +
            "   maneuvers = [];" +
            "   durationsText = [] ;" +
            "   durationsValue = [];" +
            "   distancesText = [];" +
            "   distancesValue = [];" +
            "   markerInstructions = [];" +
            "  for (var i = 0; i < myRoute.steps.length; i++) {" +
            "    srcLat[i] =  myRoute.steps[i].start_location.lat();" +
            "    srcLng[i] =  myRoute.steps[i].start_location.lng();" +
            "    desLat[i] =  myRoute.steps[i].end_location.lat();" +
            "    desLng[i] =  myRoute.steps[i].end_location.lng();" +
            "    maneuvers[i] = myRoute.steps[i].maneuver; " +
            "durationsText[i] =myRoute.steps[i].duration.text ; " +
            "durationsValue[i] = myRoute.steps[i].duration.value; " +
            "distancesText[i] = myRoute.steps[i].distance.text; " +
            "distancesValue[i] = myRoute.steps[i].distance.value;" +
            "    markerInstructions[i] =  myRoute.steps[i].instructions; " +
            " }" +
            "  if(window.JavaScriptInterface!=undefined){" +
            "  window.JavaScriptInterface.setDirection(mode,r," +
            "srcLat, srcLng,desLat, desLng,markerInstructions,maneuvers,durationsText,durationsValue,distancesText,distancesValue," +
            " totalDurationText,totalDurationValue, totalDistancsText, totalDistanceValue " +
            " );" +
            "}" +
            "var polyline = new google.maps.Polyline({" +
            "  path: []," +
            "  strokeColor: '#FF0000'," +
            "  strokeWeight: 3" +
            "});" +
            "var legs = directionResult.routes[r].legs;" +
            "if(window.JavaScriptInterface!=undefined){" +
            "for (i=0;i<legs.length;i++) {" +
            "  var steps = legs[i].steps;" +
            "  for (j=0;j<steps.length;j++) {" +
            "var nextSegment = steps[j].path;" +
            "pathPointLat =[];" +
            "pathPointLng = [];" +
            "for (k=0;k<nextSegment.length;k++) {" +
            "pathPointLat[k] =  nextSegment[k].lat();" +
            "pathPointLng[k] =  nextSegment[k].lng();" +
            "}" +
            "window.JavaScriptInterface.pathPointDraw(mode,r,j,pathPointLat,pathPointLng);" +
            "}" +
            "}" +
            "}" +
            "}" +
            "</script></head>" +
            "  <body>" +
            "<input type='button' onclick='calcRoute(1,35.7015622,51.3660451,35.7235174,51.2879022,false)' value='search'/>" +
            "    <div id='map-canvas'  style='width:500px;height:500px;'></div></body></html>";

    /**
     * Final, so every reader sees BillingStore.BAZAAR. The annotation only silences the IDE spell
     * checker for this line.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static final BillingStore defaultSource = BillingStore.BAZAAR;
    /**
     * Each entry pairs a place type key, such as "atm" or "street_address", with an Integer array.
     * Index 0 is a string resource for the display name, and index 1 is a drawable resource for
     * the icon, or 0 where the type has none, since Android never issues resource id 0. The last
     * entry, postal_code, holds only the string id, so its array has length 1 and has no index 1.
     * Arrays.asList returns a fixed-size list: set works, add and remove throw
     * UnsupportedOperationException, and any code holding the list can still change the Integer
     * arrays.
     */
    public static final List<Pair<String, Integer[]>> placeTypes = Arrays.asList(
            new Pair<>("accounting", new Integer[]{R.string.type_accounting ,0}),
            new Pair<>("airport", new Integer[]{R.string.type_airport , R.drawable.ic_airport}),
            new Pair<>("amusement_park", new Integer[]{R.string.type_amusement_park , R.drawable.ic_amusement_park}),
            new Pair<>("aquarium", new Integer[]{R.string.type_aquarium , 0}),
            new Pair<>("art_gallery", new Integer[]{R.string.type_art_gallery , 0}),
            new Pair<>("atm", new Integer[]{R.string.type_atm,R.drawable.ic_atm}),
            new Pair<>("bakery", new Integer[]{R.string.type_bakery , R.drawable.ic_bakery}),
            new Pair<>("bank", new Integer[]{R.string.type_bank , R.drawable.ic_bank}),
            new Pair<>("bar", new Integer[]{R.string.type_bar , R.drawable.ic_cafe}),
            new Pair<>("beauty_salon", new Integer[]{R.string.type_beauty_salon , R.drawable.ic_beauty_salon}),
            new Pair<>("bicycle_store", new Integer[]{R.string.type_bicycle_store , R.drawable.ic_content_store}),
            new Pair<>("book_store", new Integer[]{R.string.type_book_store , R.drawable.ic_content_store}),
            new Pair<>("bowling_alley", new Integer[]{R.string.type_bowling_alley,0}),
            new Pair<>("bus_station", new Integer[]{R.string.type_bus_station , R.drawable.ic_bus_station}),
            new Pair<>("cafe", new Integer[]{R.string.type_cafe,R.drawable.ic_cafe}),
            new Pair<>("campground", new Integer[]{R.string.type_campground,0}),
            new Pair<>("car_dealer", new Integer[]{R.string.type_car_dealer,0}),
            new Pair<>("car_rental", new Integer[]{R.string.type_car_rental , 0}),
            new Pair<>("car_repair", new Integer[]{R.string.type_car_repair,0}),
            new Pair<>("car_wash", new Integer[]{R.string.type_car_wash , R.drawable.ic_car_wash}),
            new Pair<>("casino", new Integer[]{R.string.type_casino , 0}),
            new Pair<>("cemetery", new Integer[]{R.string.type_cemetery,0}),
            new Pair<>("church", new Integer[]{R.string.type_church,0}),
            new Pair<>("city_hall", new Integer[]{R.string.type_city_hall,0}),
            new Pair<>("clothing_store", new Integer[]{R.string.type_clothing_store , R.drawable.ic_content_store}),
            new Pair<>("convenience_store", new Integer[]{R.string.type_convenience_store , R.drawable.ic_content_store}),
            new Pair<>("courthouse", new Integer[]{R.string.type_courthouse,0}),
            new Pair<>("dentist", new Integer[]{R.string.type_dentist,R.drawable.ic_local_hospital}),
            new Pair<>("department_store", new Integer[]{R.string.type_department_store , R.drawable.ic_content_store}),
            new Pair<>("doctor", new Integer[]{R.string.type_doctor,R.drawable.ic_local_hospital}),
            new Pair<>("electrician", new Integer[]{R.string.type_electrician,0}),
            new Pair<>("electronics_store", new Integer[]{R.string.type_electronics_store,0}),
            new Pair<>("embassy", new Integer[]{R.string.type_embassy , 0}),
            new Pair<>("fire_station", new Integer[]{R.string.type_fire_station , R.drawable.ic_fire_department}),
            new Pair<>("florist", new Integer[]{R.string.type_florist , R.drawable.ic_content_store}),
            new Pair<>("funeral_home", new Integer[]{R.string.type_funeral_home,0}),
            new Pair<>("furniture_store", new Integer[]{R.string.type_furniture_store,0}),
            new Pair<>("gas_station", new Integer[]{R.string.type_gas_station , R.drawable.ic_gas_station}),
            new Pair<>("gym", new Integer[]{R.string.type_gym,0}),
            new Pair<>("hair_care", new Integer[]{R.string.type_hair_care,0}),
            new Pair<>("hardware_store", new Integer[]{R.string.type_hardware_store , R.drawable.ic_content_store}),
            new Pair<>("hindu_temple", new Integer[]{R.string.type_hindu_temple,0}),
            new Pair<>("home_goods_store", new Integer[]{R.string.type_home_goods_store , R.drawable.ic_content_store}),
            new Pair<>("hospital", new Integer[]{R.string.type_hospital,R.drawable.ic_local_hospital}),
            new Pair<>("insurance_agency", new Integer[]{R.string.type_insurance_agency,0}),
            new Pair<>("jewelry_store", new Integer[]{R.string.type_jewelry_store,0}),
            new Pair<>("laundry", new Integer[]{R.string.type_laundry,0}),
            new Pair<>("lawyer", new Integer[]{R.string.type_lawyer,0}),
            new Pair<>("library", new Integer[]{R.string.type_library,0}),
            new Pair<>("liquor_store", new Integer[]{R.string.type_liquor_store,0}),
            new Pair<>("local_government_office", new Integer[]{R.string.type_local_government_office,0}),
            new Pair<>("locksmith", new Integer[]{R.string.type_locksmith,0}),
            new Pair<>("lodging", new Integer[]{R.string.type_lodging,0}),
            new Pair<>("meal_delivery", new Integer[]{R.string.type_meal_delivery , R.drawable.ic_restaurant}),
            new Pair<>("meal_takeaway", new Integer[]{R.string.type_meal_takeaway , R.drawable.ic_restaurant}),
            new Pair<>("mosque", new Integer[]{R.string.type_mosque,R.drawable.ic_mosque}),
            new Pair<>("movie_rental", new Integer[]{R.string.type_movie_rental,0}),
            new Pair<>("movie_theater", new Integer[]{R.string.type_movie_theater , R.drawable.ic_movie_theatre}),
            new Pair<>("moving_company", new Integer[]{R.string.type_moving_company,0}),
            new Pair<>("museum", new Integer[]{R.string.type_museum,0}),
            new Pair<>("night_club", new Integer[]{R.string.type_night_club,0}),
            new Pair<>("painter", new Integer[]{R.string.type_painter,0}),
            new Pair<>("park", new Integer[]{R.string.type_park , R.drawable.ic_village_tree_grass}),
            new Pair<>("parking", new Integer[]{R.string.type_parking , R.drawable.ic_local_parking}),
            new Pair<>("pet_store", new Integer[]{R.string.type_pet_store , 0}),
            new Pair<>("pharmacy", new Integer[]{R.string.type_pharmacy , 0}),
            new Pair<>("physiotherapist", new Integer[]{R.string.type_physiotherapist , R.drawable.ic_local_hospital}),
            new Pair<>("plumber", new Integer[]{R.string.type_plumber,0}),
            new Pair<>("police", new Integer[]{R.string.type_police,0}),
            new Pair<>("post_office", new Integer[]{R.string.type_post_office,0}),
            new Pair<>("real_estate_agency", new Integer[]{R.string.type_real_estate_agency,0}),
            new Pair<>("restaurant", new Integer[]{R.string.type_restaurant , R.drawable.ic_restaurant }),
            new Pair<>("roofing_contractor", new Integer[]{R.string.type_roofing_contractor,0}),
            new Pair<>("rv_park", new Integer[]{R.string.type_rv_park , R.drawable.ic_village_tree_grass}),
            new Pair<>("school", new Integer[]{R.string.type_school,0}),
            new Pair<>("shoe_store", new Integer[]{R.string.type_shoe_store , R.drawable.ic_content_store}),
            new Pair<>("shopping_mall", new Integer[]{R.string.type_shopping_mall , R.drawable.ic_content_store}),
            new Pair<>("spa", new Integer[]{R.string.type_spa , 0}),
            new Pair<>("stadium", new Integer[]{R.string.type_stadium,0}),
            new Pair<>("storage", new Integer[]{R.string.type_storage,0}),
            new Pair<>("store", new Integer[]{R.string.type_store , R.drawable.ic_content_store}),
            new Pair<>("subway_station", new Integer[]{R.string.type_subway_station,0}),
            new Pair<>("synagogue", new Integer[]{R.string.type_synagogue,0}),
            new Pair<>("taxi_stand", new Integer[]{R.string.type_taxi_stand,0}),
            new Pair<>("train_station", new Integer[]{R.string.type_train_station,0}),
            new Pair<>("transit_station", new Integer[]{R.string.type_transit_station,0}),
            new Pair<>("travel_agency", new Integer[]{R.string.type_travel_agency,0}),
            new Pair<>("university", new Integer[]{R.string.type_university,0}),
            new Pair<>("veterinary_care", new Integer[]{R.string.type_veterinary_care,0}),
            new Pair<>("zoo", new Integer[]{R.string.type_zoo,0}),
            new Pair<>("colloquial_area", new Integer[]{R.string.type_colloquial_area , R.drawable.ic_earth}),
            new Pair<>("country", new Integer[]{R.string.type_country , R.drawable.ic_earth}),
            new Pair<>("establishment", new Integer[]{R.string.type_establishment,0}),
            new Pair<>("finance", new Integer[]{R.string.type_finance,0}),
            new Pair<>("floor", new Integer[]{R.string.type_floor,0}),
            new Pair<>("food", new Integer[]{R.string.type_food , R.drawable.ic_restaurant}),
            new Pair<>("general_contractor", new Integer[]{R.string.type_general_contractor,0}),
            new Pair<>("geocode", new Integer[]{R.string.type_geocode , R.drawable.ic_earth}),
            new Pair<>("health", new Integer[]{R.string.type_health , R.drawable.ic_local_hospital}),
            new Pair<>("intersection", new Integer[]{R.string.type_intersection , R.drawable.ic_earth}),
            new Pair<>("locality", new Integer[]{R.string.type_locality , R.drawable.ic_earth}),
            new Pair<>("postal_town", new Integer[]{R.string.type_postal_town,0}),
            new Pair<>("premise", new Integer[]{R.string.type_premise,0}),
            new Pair<>("room", new Integer[]{R.string.type_room , R.drawable.ic_earth}),
            new Pair<>("route", new Integer[]{R.string.type_route , R.drawable.ic_earth}),
            new Pair<>("street_address", new Integer[]{R.string.type_street_address , R.drawable.ic_earth}),
            new Pair<>("street_number", new Integer[]{R.string.type_street_number , R.drawable.ic_earth}),
            new Pair<>("sublocality", new Integer[]{R.string.type_sublocality , R.drawable.ic_earth}),
            new Pair<>("political", new Integer[]{R.string.type_political,0}),
            new Pair<>("post_box", new Integer[]{R.string.type_post_box,0}),
            new Pair<>("postal_code", new Integer[]{R.string.type_postal_code})

    );
    /**
     * Same shape as placeTypes, but every icon slot is 0 and the names come from osm_type strings.
     * Ten keys, such as "atm", "bank" and "school", also appear in placeTypes with different
     * string resources, so which list is used decides the label.
     */
    public static final List<Pair<String, Integer[]>> osmTypes = Arrays.asList(
            new Pair<>("state", new Integer[]{R.string.osm_type_state ,0}),
            new Pair<>("city", new Integer[]{R.string.osm_type_city , 0}),
            new Pair<>("country", new Integer[]{R.string.osm_type_country , 0}),
            new Pair<>("highway", new Integer[]{R.string.osm_type_highway , 0}),
            new Pair<>("residential", new Integer[]{R.string.osm_type_residential , 0}),
            new Pair<>("school", new Integer[]{R.string.osm_type_school , 0}),
            new Pair<>("mosque", new Integer[]{R.string.osm_type_mosque , 0}),
            new Pair<>("college", new Integer[]{R.string.osm_type_college , 0}),
            new Pair<>("amenity", new Integer[]{R.string.osm_type_amenity , 0}),
            new Pair<>("parking", new Integer[]{R.string.osm_type_parking , 0}),
            new Pair<>("bank", new Integer[]{R.string.osm_type_bank , 0}),
            new Pair<>("atm", new Integer[]{R.string.osm_type_atm , 0}),
            new Pair<>("clinic", new Integer[]{R.string.osm_type_clinic , 0}),
            new Pair<>("pharmacy", new Integer[]{R.string.osm_type_pharmacy , 0}),
            new Pair<>("dentist", new Integer[]{R.string.osm_type_dentist , 0}),
            new Pair<>("hospital", new Integer[]{R.string.osm_type_hospital , 0}),
            new Pair<>("cinema", new Integer[]{R.string.osm_type_cinema , 0}),
            new Pair<>("theatre", new Integer[]{R.string.osm_type_theatre , 0}),
            new Pair<>("toilets", new Integer[]{R.string.osm_type_toilets , 0}),
            new Pair<>("building", new Integer[]{R.string.osm_type_building , 0}),
            new Pair<>("hotel", new Integer[]{R.string.osm_type_hotel , 0}),
            new Pair<>("stadium", new Integer[]{R.string.osm_type_stadium , 0}),
            new Pair<>("bridge", new Integer[]{R.string.osm_type_bridge , 0}),
            new Pair<>("square", new Integer[]{R.string.osm_type_square , 0}),
            new Pair<>("grass", new Integer[]{R.string.osm_type_grass , 0})
    );
    /**
     * Two plain http addresses on different hosts, both for a file named maps_new.txt. The array
     * reference is final, but its elements can still be reassigned at run time.
     */
    public static final String[] mapUrls = {
            "http://www.mapdata.example/m/newmaps/datas/maps_new.txt",
            "http://www.other.mapmirror.example/map/maps_new.txt"
    };
}
