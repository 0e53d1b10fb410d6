// Stand-in for the server page _CSCursor.html that netscape.peas.ClientSideCursor reads and
// writes, which is not part of the project: a small HTTP server on 127.0.0.1 whose database, an
// in-memory H2 seeded from seed.sql, runs the statements the cursor sends.
//   /_CSCursor.html?SQL=<select>     the rows as a TABLE (a TR of TH names, a TR of TD values per
//                                    row), then a TABLE of the column types (name, "string" or
//                                    "number")
//   /_CSCursor.html?update=<statement>  runs an INSERT, UPDATE or DELETE
// A statement the database rejects is answered with its message and no table.
// Start: java -cp <classpath> cscursor.CursorServer <port>
package cscursor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CursorServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Cursor server at http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** starts a server with a newly seeded database; port 0 takes a free port */
    public static HttpServer start(int port) throws IOException, SQLException {
        Connection db = DriverManager.getConnection("jdbc:h2:mem:");
        db.createStatement().execute("RUNSCRIPT FROM 'classpath:/cscursor/seed.sql'");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/_CSCursor.html", exchange -> answer(exchange, db));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Connection db) throws IOException {
        String page;
        try (Statement statement = db.createStatement()) {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null && query.startsWith("SQL="))
                page = rows(statement.executeQuery(decode(query.substring(4))));
            else if (query != null && query.startsWith("update="))
                page = "<P>" + statement.executeUpdate(decode(query.substring(7))) + " rows changed</P>";
            else
                page = "<P>Give SQL=select or update=statement</P>";
        } catch (SQLException e) {
            page = "<H1>The statement failed</H1><P>" + escape(e.getMessage()) + "</P>";
        }
        byte[] bytes = ("<HTML><BODY>\n" + page + "\n</BODY></HTML>\n").getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=ISO-8859-1");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String rows(ResultSet rs) throws SQLException {
        ResultSetMetaData meta = rs.getMetaData();
        int columns = meta.getColumnCount();
        StringBuilder page = new StringBuilder("<TABLE>\n<TR>");
        for (int i = 1; i <= columns; i++)
            page.append("<TH>").append(escape(meta.getColumnLabel(i))).append("</TH>");
        page.append("</TR>\n");
        while (rs.next()) {
            page.append("<TR>");
            for (int i = 1; i <= columns; i++) {
                String value = rs.getString(i);
                page.append("<TD>").append(value == null ? "" : escape(value)).append("</TD>");
            }
            page.append("</TR>\n");
        }
        page.append("</TABLE>\n<TABLE>\n");
        for (int i = 1; i <= columns; i++) {
            int type = meta.getColumnType(i);
            boolean text = type == Types.CHAR || type == Types.VARCHAR || type == Types.LONGVARCHAR
                    || type == Types.NCHAR || type == Types.NVARCHAR || type == Types.CLOB;
            page.append("<TR><TD>").append(escape(meta.getColumnLabel(i))).append("</TD><TD>")
                    .append(text ? "string" : "number").append("</TD></TR>\n");
        }
        return page.append("</TABLE>").toString();
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /** HTML text: the markup characters as entities, characters past Latin-1 as numbers */
    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == '&')
                out.append("&amp;");
            else if (ch == '<')
                out.append("&lt;");
            else if (ch == '>')
                out.append("&gt;");
            else if (ch == '"')
                out.append("&quot;");
            else if (ch > 255)
                out.append("&#").append((int) ch).append(';');
            else
                out.append(ch);
        }
        return out.toString();
    }
}
