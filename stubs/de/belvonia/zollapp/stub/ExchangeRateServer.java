// Stand-in for the exchange-rate server behind CurrencyUpdateClient (the app's
// Constants.EXCHANGERATE_URL, set by the system property zollapp.exchangeRateUrl). JDK only. It
// answers GET /SiteGlobals/Functions/Kurse/App/KursExport.txt?view=jsonexportkurse with
// {"kurse": [{"name", "iso3", "kurswert"}, ...]}, its data in stubs/data/exchange-rates.json (a
// path relative to the project root, the working directory).
package de.belvonia.zollapp.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ExchangeRateServer {

    static final String RATES_FILE = "stubs/data/exchange-rates.json";
    private static final String PATH = "/SiteGlobals/Functions/Kurse/App/KursExport.txt";

    private ExchangeRateServer() {
    }

    /**
     * Reads the rates and serves them on 127.0.0.1:port (0 = any free port).
     */
    public static StubServer start(int port) throws IOException {
        String rates = Json.write(Json.parse(Files.readString(Paths.get(RATES_FILE))));
        return StubServer.start(port, PATH, exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(PATH);
            StubServer.send(exchange, found ? 200 : 404, found ? rates : "{}");
        });
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Exchange-rate server at " + server.getUrl());
    }
}
