/*
 * Part of the backend stand-in (not the app): the list of route files. Each part of the app adds
 * its own stub.server.routes.XxxRoutes and one line here, in alphabetical order.
 */
package stub.server;

import java.util.Arrays;
import java.util.List;

import stub.server.routes.ArticleRoutes;
import stub.server.routes.AutoRoutes;
import stub.server.routes.BankRoutes;
import stub.server.routes.ChoiceBidRoutes;
import stub.server.routes.CommunityRoutes;
import stub.server.routes.CreditorRoutes;
import stub.server.routes.DepositoryRoutes;
import stub.server.routes.DiscoveryRoutes;
import stub.server.routes.FastOrderRoutes;
import stub.server.routes.FastRoutes;
import stub.server.routes.H5Routes;
import stub.server.routes.HelpRoutes;
import stub.server.routes.HoldingsRoutes;
import stub.server.routes.InvestPagesRoutes;
import stub.server.routes.HomePagesRoutes;
import stub.server.routes.HomeRoutes;
import stub.server.routes.IncomeRoutes;
import stub.server.routes.LoginRoutes;
import stub.server.routes.MessageRoutes;
import stub.server.routes.MineAccountRoutes;
import stub.server.routes.MineRoutes;
import stub.server.routes.OldProductRoutes;
import stub.server.routes.QuestionnaireRoutes;
import stub.server.routes.RiskRoutes;
import stub.server.routes.ScatterDetailRoutes;
import stub.server.routes.ScatterRoutes;
import stub.server.routes.SettingRoutes;
import stub.server.routes.StartRoutes;
import stub.server.routes.StaticRoutes;
import stub.server.routes.TransferRoutes;
import stub.server.routes.WebRoutes;

/**
 * Lists the route files; Store seeds each new Store by calling seed on them in this list order, so
 * a later file's seed sees the rows that earlier files inserted.
 */
final class Routes {
    /** One line per route file, in alphabetical order (a name registered twice: the later file wins). */
    static final List<RouteSet> ALL = Arrays.asList(new RouteSet[]{
            new ArticleRoutes(),
            new AutoRoutes(),
            new BankRoutes(),
            new DepositoryRoutes(),
            new ChoiceBidRoutes(),
            new CommunityRoutes(),
            new CreditorRoutes(),
            new DiscoveryRoutes(),
            new FastOrderRoutes(),
            new FastRoutes(),
            new H5Routes(),
            new HoldingsRoutes(),
            new InvestPagesRoutes(),
            new HomePagesRoutes(),
            new HomeRoutes(),
            new IncomeRoutes(),
            new LoginRoutes(),
            new MessageRoutes(),
            new MineAccountRoutes(),
            new MineRoutes(),
            new OldProductRoutes(),
            new QuestionnaireRoutes(),
            new RiskRoutes(),
            new ScatterDetailRoutes(),
            new ScatterRoutes(),
            new SettingRoutes(),
            new HelpRoutes(),
            new StartRoutes(),
            new StaticRoutes(),
            new TransferRoutes(),
            new WebRoutes()
    });

    private Routes() {
    }
}
